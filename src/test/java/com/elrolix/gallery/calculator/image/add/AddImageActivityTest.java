/*
 * Runs the whole add-image flow on emulated external storage. It seeds two images, a text file, a
 * file under a dot-folder and an image already in the hidden "Hide" folder. It then opens the
 * images screen for "Hide" and follows its add button into AddImageActivity. The checks cover the
 * list order, how the hide button follows the selection, and the move of the selected files into
 * the hidden folder.
 */
package com.elrolix.gallery.calculator.image.add;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.image.ImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

import app.storage.StoragePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddImageActivityTest {

    /**
     * Makes the parent folders and an empty file, then sets its modification time in milliseconds
     * so the test controls the sort order. The booleans from mkdirs and createNewFile are ignored,
     * so a file left from an earlier run only gets its time reset.
     */
    public static File file(File dir, String name, long time) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        file.setLastModified(time);
        return file;
    }

    @Test
    public void listsDeviceImagesNewestFirstAndHidesTheSelectedIntoTheOpenFolder() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File old = file(new File(root, "DCIM"), "old.jpg", 1000000);
        File recent = file(new File(root, "Pictures"), "new.png", 2000000);
        // The text file (3000000) and the dot-folder image (4000000) are both newer than either
        // image, so if either were listed it would take index 0 or 1 and break the order check.
        file(root, "notes.txt", 3000000);
        file(new File(root, ".thumbnails"), "skipped.jpg", 4000000);
        // Already hidden and the newest file of all (5000000), so it must not appear among the
        // device images; it only counts later on the images screen.
        file(new File(StoragePaths.hiddenImageDir, "Hide"), "kept.jpg", 5000000);
        // Shared static state read by both screens, so it must be set before they are built.
        StoragePaths.currentFolderName = "Hide";
        ActivityController<ImagesActivity> images = Robolectric.buildActivity(ImagesActivity.class).setup();
        images.get().findViewById(R.id.fab_add).performClick();
        Intent next = shadowOf(images.get()).getNextStartedActivity();
        AddImageActivity activity = Robolectric.buildActivity(AddImageActivity.class, next).setup().get();

        // Items carry full paths as their name; the order is newest first, so new.png (2000000)
        // comes before old.jpg (1000000).
        assertEquals(Arrays.asList(recent.getPath(), old.getPath()), Arrays.asList(activity.adapter.items.get(0).name, activity.adapter.items.get(1).name));
        View hide = activity.findViewById(R.id.btn_hide);
        assertEquals(View.GONE, hide.getVisibility());
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // Child 1 is old.jpg; a tap toggles its selection, so the first tap shows the hide button
        // and the second hides it again.
        grid.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, hide.getVisibility());
        grid.getChildAt(1).performClick();
        assertEquals(View.GONE, hide.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.itm_select_all);
        hide.performClick();

        assertTrue(activity.isFinishing());
        // Hiding moves the file rather than copying it, so the DCIM original is gone.
        assertFalse(old.exists());
        assertTrue(new File(StoragePaths.hiddenImageDir + "/Hide/new.png").exists());
        // Pause and resume make the images screen reload its folder: kept.jpg plus the two moved
        // files gives 3.
        images.pause().resume();
        assertEquals(3, images.get().adapter.getItemCount());
    }
}
