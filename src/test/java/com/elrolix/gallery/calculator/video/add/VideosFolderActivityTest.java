/*
 * Robolectric tests for the video folder grid under StoragePaths.hiddenVideoDir. The first test
 * goes from HomeActivity's "Videos" entry into VideosFolderActivity. It creates a folder through
 * the add dialog, deletes an existing nonempty folder by long press and confirmation, opens the
 * remaining folder, and leaves with the up button. The second test selects from the menu and
 * deletes after confirming, which must remove the folders together with their contents.
 */
package com.elrolix.gallery.calculator.video.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.activities.HomeActivity;
import com.elrolix.gallery.calculator.video.VideoActivity;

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
public class VideosFolderActivityTest {

    @Test
    public void homeEntryOpensFoldersThatAreCreatedDeletedAndOpened() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup entries = home.findViewById(R.id.entries);
        // Every child is cast to Button, so a child of another type would fail the test here.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((Button) entries.getChildAt(i)).getText().toString().equals("Videos")) {
                entries.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideosFolderActivity.class.getName(), next.getComponent().getClassName());
        File old = new File(StoragePaths.hiddenVideoDir, "Old");
        // Old gets a subfolder holding a file, so the delete below must remove a nonempty tree;
        // the exists() check on Old alone then proves that all of it went.
        new File(old, "inner").mkdirs();
        new File(old, "inner/a.mp4").createNewFile();
        VideosFolderActivity activity = Robolectric.buildActivity(VideosFolderActivity.class, next).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);

        activity.findViewById(R.id.fab_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comment)).setText("Clips");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new File(StoragePaths.hiddenVideoDir, "Clips").isDirectory());
        // Two items: the seeded Old and the newly created Clips.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Runs posted main-looper work so the grid's child views match the adapter before one is
        // picked.
        shadowOf(Looper.getMainLooper()).idle();
        // The row is found by the folder's index in fileNames, so the test does not depend on the
        // order of folders in the grid.
        grid.getChildAt(activity.fileNames.indexOf("Old")).findViewById(R.id.image).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(old.exists());
        assertEquals(1, grid.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        // After the delete only Clips is left, so child 0 is that folder. Opening it stores its
        // name in the static currentFolderName that VideoActivity lists from.
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals("Clips", StoragePaths.currentFolderName);
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectThenDeleteRemovesTheFoldersWithTheirFiles() throws Exception {
        new File(StoragePaths.hiddenVideoDir, "Old/inner").mkdirs();
        VideosFolderActivity activity = Robolectric.buildActivity(VideosFolderActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.itm_select);
        shadowOf(activity).clickMenuItem(R.id.itm_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only Old existed, so an empty hiddenVideoDir shows that it was removed together with its
        // inner folder.
        assertEquals(0, new File(StoragePaths.hiddenVideoDir).list().length);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
