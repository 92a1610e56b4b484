/*
 * Holds one static Boolean flag, false at start and shared by all classes.
 */
package app.gallery.model;

public class SharedFlags {
    public static Boolean enabled = false;
}
