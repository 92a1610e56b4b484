/*
 * Runs as a test only to launch and capture the app under Robolectric, which records started
 * activities instead of launching them. The qualifiers fix a 360x640 dp screen at xhdpi (2x), so
 * the window is drawn at about 720x1280 pixels. NATIVE graphics mode makes Canvas draw real pixels
 * into the bitmap.
 */
package com.elrolix.gallery.calculator;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would: the manifest's launcher activity, or the activity named by
 * -Dactivity=<class>. Follows the screens it hands on to, saves the one in front, with any dialog
 * it shows, to target/screen.png and prints its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no -Dactivity property, the empty default selects the launcher intent from the
        // package manager.
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Activity activity = start(intent);
        Intent next;
        // Follows a hand-off only while the current activity is finishing and has recorded a
        // start. An activity that launches another but stays open is the one captured.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        save(activity, new File("target/screen.png"));
        System.out.println("In front: " + activity.getClass().getName());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so every intent followed must name an
        // explicit class. asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Draws the activity's window, and the dialog it shows over it, into a PNG file. */
    public static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // Uses the latest dialog shown anywhere in the run, and draws it only if it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Dims the screen with semi-transparent black, then centres the dialog window. For
            // example, a 720-pixel bitmap and a 600-pixel dialog give an x offset of 60.
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; the try-with-resources block
            // closes the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
