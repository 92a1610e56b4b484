/*
 * Logs a "screen" event through MainApplication's singleton as soon as it is constructed, naming
 * the activity by its simple class name, and keeps no state.
 */
package com.elrolix.gallery.calculator.tracking;

import android.app.Activity;

import com.elrolix.gallery.calculator.app.MainApplication;

/**
 * Reports the screen it is created on to the analytics.
 */
public class ScreenTracker {
    public ScreenTracker(Activity activity) {
        MainApplication.getInstance().logEvent("screen", activity.getClass().getSimpleName());
    }
}
