/*
 * Resets which apps the app lock covers.
 */
package app.lock;

import android.content.Context;

public class AppLockHelper {

    /**
     * Unlocks every app: clears the locked packages in "chosen_apps".
     */
    public static void unlockAll(Context context) {
        // clear drops every key in that preferences file, and apply writes the change to disk
        // asynchronously.
        context.getSharedPreferences("chosen_apps", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
