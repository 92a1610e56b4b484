/*
 * These static fields are shared across the whole app and last as long as the process, not one
 * activity.
 */
package app.browser.web;

/**
 * Simple container for shared browser-related state across classes.
 */
public class BrowserState {

    public static int loadState = 0;
    public static String homeUrl = "";
    public static String siteTitle = "";
}
