/*
 * Tests ImagesActivity's select mode on the hidden folder "Trip". Unhide moves the selected images
 * to StoragePaths.restorePath one at a time while a progress dialog counts them. Delete removes
 * the selected images once confirmed. Afterwards the activity leaves select mode and resets its
 * buttons and menu items. The helper sets the static currentFolderName before building the
 * activity so that it opens "Trip".
 */
package com.elrolix.gallery.calculator.image;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.storage.StoragePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    /** Opens the folder "Trip" holding the given images, in select mode. */
    private static ImagesActivity openInSelectMode(String... names) throws Exception {
        File folder = new File(StoragePaths.hiddenImageDir, "Trip");
        folder.mkdirs();
        for (String name : names) {
            new File(folder, name).createNewFile();
        }
        StoragePaths.currentFolderName = "Trip";
        ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.itm_select);
        return activity;
    }

    @Test
    public void unhideMovesTheSelectedImagesToRestorePathOneByOne() throws Exception {
        ImagesActivity activity = openInSelectMode("a.jpg", "b.jpg", "c.jpg");
        // Entering select mode shows the unhide button.
        assertEquals(View.VISIBLE, activity.btnUnhide.getVisibility());
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        activity.btnUnhide.performClick();
        // The progress text view is kept so it can be read after the dialog closes.
        TextView progress = activity.progressText;
        // The move finishes asynchronously, so the loop sleeps and drains the main looper up to
        // 400 times 50 ms, about 20 seconds, until the dialog closes.
        for (int i = 0; i < 400 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(activity.progressDialog.isShowing());
        // With two images selected, the last progress update reads "Moving 2 of 2".
        assertEquals("Moving 2 of 2", progress.getText().toString());
        assertTrue(new File(StoragePaths.restorePath, "a.jpg").exists());
        assertTrue(new File(StoragePaths.restorePath, "c.jpg").exists());
        // The source is gone from "Trip", so unhide moves rather than copies.
        assertFalse(new File(StoragePaths.hiddenImageDir, "Trip/c.jpg").exists());
        // Only b.jpg, which was not selected, stays in the grid.
        assertEquals(1, activity.adapter.getItemCount());
        assertFalse(activity.selectionMode);
        assertEquals(View.GONE, activity.btnUnhide.getVisibility());
        // Leaving select mode hides unhide again and brings back the select menu item.
        assertTrue(activity.selectMenuItem.isVisible());
    }

    @Test
    public void deleteRemovesTheSelectedImagesOnceConfirmed() throws Exception {
        ImagesActivity activity = openInSelectMode("a.jpg", "b.jpg");
        shadowOf(activity).clickMenuItem(R.id.itm_select_all);
        shadowOf(activity).clickMenuItem(R.id.itm_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new File(StoragePaths.hiddenImageDir, "Trip").list().length);
        assertEquals(0, activity.adapter.getItemCount());
        // With the folder empty and select mode over, the delete menu item is hidden.
        assertFalse(activity.deleteMenuItem.isVisible());
    }
}
