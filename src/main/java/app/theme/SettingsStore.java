/*
 * Keeps the lock flag as the plain text of the private file lock_enabled, read through
 * EnterNormalPIN.readFile and written by setValue.
 */
package app.theme;

import android.content.Context;

import com.elrolix.gallery.calculator.applock.Activity.EnterNormalPIN;

import java.io.FileOutputStream;
import java.io.IOException;

/*
  Whether the app lock is armed: "false" after a right entry, until LockService arms it again
 */

public class SettingsStore {

    private final Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        // A missing file counts as armed.
        return !EnterNormalPIN.readFile(context, "lock_enabled").equals("false");
    }

    public void setValue(String value) {
        try {
            // MODE_PRIVATE replaces the file, so it holds only the latest value; an IOException is
            // swallowed and the caller gets no signal.
            FileOutputStream out = context.openFileOutput("lock_enabled", Context.MODE_PRIVATE);
            out.write(value.getBytes());
            out.close();
        } catch (IOException e) {
        }
    }

}
