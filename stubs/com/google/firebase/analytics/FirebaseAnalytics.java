// Stand-in for firebase-analytics, which no registry here serves: it sends and records nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    /**
     * The flag is ignored here; the library stores it and stops or resumes collection.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
