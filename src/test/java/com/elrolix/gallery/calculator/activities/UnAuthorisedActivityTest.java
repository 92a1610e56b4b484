/*
 * Robolectric checks of the intruder photo list and the full-screen viewer. Real PNG files are
 * written into the folder the list reads, and Glide loads them into image views. Native graphics
 * mode makes the decoded pixels real, so the helper can wait for Glide and read back a colour.
 * Opening a photo passes its Uri through the static GalleryShared.sharedUri, which FullScreen
 * reads when it starts.
 */
package com.elrolix.gallery.calculator.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.gallery.GalleryShared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics gives real bitmap encoding and decoding, so the colour written to a file is the
 * colour read back from the view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnAuthorisedActivityTest {
    /**
     * The folder on external storage where UnAuthorisedActivity looks for intruder photos.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), ".hiddendatacalculator/Intruders");

    /**
     * Writes a 40 by 30 image filled with one colour as a PNG, whatever extension the name
     * carries, and returns the file.
     */
    private File photo(String name, int color) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until Glide has set the image, then returns the colour of its centre. */
    private static int shown(ImageView view) throws Exception {
        // Glide decodes off the main thread, so the loop sleeps 10 ms and then drains the main
        // looper to deliver any result; 1000 tries give it about 10 seconds. The centre pixel of
        // the 40 by 30 image is at (20, 15), and it is the fill colour whatever size Glide scales
        // the image to.
        for (int i = 0; i < 1000 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void intrudersListOpensAndDeletesPhotos() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ArrayList<View> entries = new ArrayList<>();
        // The home screen entry is found by its visible text "Intruders" rather than by an id.
        home.findViewById(R.id.entries).findViewsWithText(entries, "Intruders", View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        assertEquals(UnAuthorisedActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = Robolectric.setupActivity(UnAuthorisedActivity.class).findViewById(R.id.intruder_list);
        // With no photo files yet the list is empty.
        assertEquals(0, list.getAdapter().getItemCount());

        File first = photo("a.png", Color.RED);
        File second = photo("b.jpg", Color.BLUE);
        // The text file sits next to the two images but is not counted, so only the image files
        // are listed.
        new File(folder, "notes.txt").createNewFile();
        UnAuthorisedActivity activity = Robolectric.setupActivity(UnAuthorisedActivity.class);
        list = activity.findViewById(R.id.intruder_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Color.RED, shown(list.getChildAt(0).findViewById(R.id.img)));
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // The removal from the list reaches the RecyclerView through posted work, so the looper is
        // drained before checking the row count.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertEquals(1, list.getChildCount());
        // The row is bound again from Glide's memory cache: the photo stays, not a blank square.
        assertEquals(Color.BLUE, shown(list.getChildAt(0).findViewById(R.id.img)));

        // Tapping the remaining row opens FullScreen and leaves that photo's file Uri in the
        // shared static field.
        list.getChildAt(0).findViewById(R.id.lnselect).performClick();
        assertEquals(FullScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Uri.fromFile(second), GalleryShared.sharedUri);
        activity.findViewById(R.id.img_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenShowsTheSharedPhoto() throws Exception {
        GalleryShared.sharedUri = Uri.fromFile(photo("c.png", Color.GREEN));
        FullScreen activity = Robolectric.setupActivity(FullScreen.class);
        // FullScreen puts its image view directly as the first child of the content frame.
        ImageView image = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.GREEN, shown(image));
    }
}
