package app.theme;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/*
  Whether the app lock is armed: "false" after a right entry, until LockService arms it again
 */

public class SettingsStore {

    private final File f;

    public SettingsStore(Context context) {
        f = new File(context.getFilesDir(), "lock_enabled");
    }

    public boolean isEnabled() {

        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(f));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (IOException e) {
        }

        // A missing file counts as armed.
        return !text.toString().equals("false");
    }

    public void setValue(String value) {
        try {
            FileOutputStream out = new FileOutputStream(f);
            out.write(value.getBytes());
            out.close();
        } catch (IOException e) {
        }
    }

}
