/*
 * Reports whether the stored theme is light by reading a fixed file under the app's data
 * directory.
 */
package app.theme;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/*
  Theme reading class
 */

public class ThemeReader {

    /**
     * The context is accepted but not stored or used.
     */
    public ThemeReader(Context context) {
    }

    public boolean isLightTheme() {

        // Source file
        File f = new File("/data/data/" + "com.elrolix.gallery.calculator" + "/files/color");

        StringBuilder text = new StringBuilder();

        // Reading theme style from file
        try {
            BufferedReader br = new BufferedReader(new FileReader(f));
            String line;

            // Lines are joined without separators, so a file holding "light" followed by a newline
            // reads as "light".
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
        } catch (IOException e) {
        }

        // Returns false when the file is missing or unreadable, because the text then stays empty.
        return text.toString().equals("light");
    }

}
