/*
 * Reads and writes the lock type in the "lock_mode" shared preferences under the key "type".
 */
package applock.mode.config.lock.current;

import android.content.Context;

import com.elrolix.gallery.calculator.app.MainApplication;

/**
 * The app lock's type: "pin", "pattern", or "" while no lock is set.
 */
public class LockMode {

    public static String get() {
        // Uses the application instance, so callers need no Context to read. The default "" is
        // returned when nothing has been stored.
        return MainApplication.getInstance().getSharedPreferences("lock_mode", Context.MODE_PRIVATE).getString("type", "");
    }

    public static void set(String type, Context context) {
        // commit writes to storage before it returns; its boolean result is not checked.
        context.getSharedPreferences("lock_mode", Context.MODE_PRIVATE).edit().putString("type", type).commit();
    }
}
