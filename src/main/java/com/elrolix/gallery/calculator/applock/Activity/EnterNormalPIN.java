/*
 * Checks a typed PIN for the app lock and acts on the result. It also holds the helpers that
 * EnterPatternLock, LogsActivity and SetNormalPIN share: readFile reads an app-private file,
 * showApp fills the locked app's icon and name, and unlock appends to the "logs" file then routes
 * or refuses. The PIN is encrypted the same way it was stored and compared with the text of the
 * "pin" file. The "app" extra decides whether a success goes to the app lock home or just closes
 * over the locked app.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;
import com.scottyab.aescrypt.AESCrypt;

import app.theme.SettingsStore;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;

/**
 * Unlock with the PIN. Opened with "main" by EnterActivity (a right PIN opens the app lock's
 * MainActivity), or with "app" by LockService (a right PIN leaves that app open).
 */
public class EnterNormalPIN extends AppCompatActivity {

    public EditText pinEditText;

    /**
     * The lines of an app-private file, joined by "\n"; "" when it is missing.
     */
    public static String readFile(Context context, String name) {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(context.openFileInput(name)));
            String line;
            while ((line = br.readLine()) != null) {
                // Puts a newline only between lines: "a" and "b" give "a\nb". A trailing newline
                // is dropped, so the log, whose lines all end in "\n", reads back with no empty
                // last entry.
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
            br.close();
        } catch (Exception e) {
        }
        return text.toString();
    }

    /**
     * Fills the icon and name of the locked app, when there is one.
     */
    static void showApp(Activity activity, String app) {
        // Any failure of the lookup, such as a package that is not installed, leaves the icon and
        // name views as the layout set them.
        try {
            PackageManager packageManager = activity.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(app, 0);
            ((ImageView) activity.findViewById(R.id.appIconPIN)).setImageDrawable(packageManager.getApplicationIcon(info));
            ((TextView) activity.findViewById(R.id.appNameTv)).setText(packageManager.getApplicationLabel(info));
        } catch (Exception e) {
        }
    }

    /**
     * Writes the attempt to the unlock log (file "logs", one line each). A right entry disarms
     * the lock for the app LockService locked and shows it, or opens the app lock's home.
     */
    static void unlock(Activity activity, boolean right) {
        // Null when EnterActivity opened the screen, and that null is also what sends a success to
        // MainActivity below.
        String app = activity.getIntent().getStringExtra("app");
        // A line looks like "<date time>  <package>  <message>"; the package and its spacing are
        // left out when app is null.
        String line = DateFormat.getDateTimeInstance().format(new Date()) + "  " + (app == null ? "" : app + "  ")
                + activity.getString(right ? R.string.entered_successfully : R.string.enter_failed) + "\n";
        try {
            // MODE_APPEND adds to the end of the file, so earlier attempts are kept.
            FileOutputStream outputStream = activity.openFileOutput("logs", Context.MODE_APPEND);
            outputStream.write(line.getBytes());
            outputStream.close();
        } catch (Exception e) {
        }
        // The attempt is logged before this check, so failures are recorded as well as successes.
        if (!right) {
            Toast.makeText(activity, activity.getString(R.string.enter_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        if (app != null) {
            // For a locked app, no new screen is started; finishing reveals the app underneath.
            new SettingsStore(activity).setValue("false");
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_set_normal);
        pinEditText = findViewById(R.id.pin_enter);
        SetNormalPIN.bindKeypad(this, pinEditText);
        showApp(this, getIntent().getStringExtra("app"));
        findViewById(R.id.done).setOnClickListener(view -> {
            String entered = "";
            try {
                // The same call ConfirmSetNormalActivity stored the PIN with.
                entered = AESCrypt.encrypt("CHANGEME", pinEditText.getText().toString());
            } catch (Exception e) {
            }
            // The field is cleared before checking, so the next attempt starts empty whatever the
            // result.
            pinEditText.setText("");
            unlock(this, entered.equals(readFile(this, "pin")));
        });
    }
}
