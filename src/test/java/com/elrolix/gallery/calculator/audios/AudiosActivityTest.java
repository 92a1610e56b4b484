/*
 * Robolectric checks of the hidden audio list in selection mode: unhiding moves the selected files
 * to the public audio folder with a progress dialog, and delete removes them after a confirm
 * dialog. Empty files are created in a folder under StoragePaths.hiddenAudioDir, whose name is set
 * in the static StoragePaths.currentFolderName before launch. Results are checked on disk and in
 * the activity's adapter, flags and menu items.
 */
package com.elrolix.gallery.calculator.audios;

import android.os.Looper;
import android.view.View;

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
public class AudiosActivityTest {

    /** Opens the folder "Songs" holding the given audios, in selection mode. */
    private static AudiosActivity openInSelectionMode(String... names) throws Exception {
        File folder = new File(StoragePaths.hiddenAudioDir, "Songs");
        folder.mkdirs();
        for (String name : names) {
            new File(folder, name).createNewFile();
        }
        StoragePaths.currentFolderName = "Songs";
        AudiosActivity activity = Robolectric.buildActivity(AudiosActivity.class).setup().get();
        // The select menu item turns on selection mode, and its view updates are posted, so the
        // looper is idled before return.
        shadowOf(activity).clickMenuItem(R.id.itm_select);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void unhideMovesTheSelectedAudiosToAudioDirOneByOne() throws Exception {
        AudiosActivity activity = openInSelectionMode("a.mp3", "b.mp3", "c.mp3");
        assertEquals(View.VISIBLE, activity.unhideButton.getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checkbox).getVisibility());
        // Checking rows 0 and 2 picks a.mp3 and c.mp3, which the asserts below expect to be moved.
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        list.getChildAt(2).findViewById(R.id.checkbox).performClick();
        activity.unhideButton.performClick();
        // The move runs off the main thread and reports through the progress dialog; the loop
        // waits up to 400 × 50 ms, about 20 seconds, for it to close.
        for (int i = 0; i < 400 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(activity.progressDialog.isShowing());
        // The progress text keeps its last value, the count of the final file moved.
        assertEquals("Moving 2 of 2", activity.progressText.getText().toString());
        assertTrue(new File(StoragePaths.audioDir, "a.mp3").exists());
        assertTrue(new File(StoragePaths.audioDir, "c.mp3").exists());
        assertFalse(new File(StoragePaths.hiddenAudioDir, "Songs/c.mp3").exists());
        // Only the unselected b.mp3 is left in the adapter, and selection mode is turned off with
        // the unhide button and the menu items back to normal.
        assertEquals(1, activity.adapter.getItemCount());
        assertFalse(activity.selectionMode);
        assertEquals(View.GONE, activity.unhideButton.getVisibility());
        assertTrue(activity.selectMenuItem.isVisible());
        assertFalse(activity.deleteMenuItem.isVisible());
    }

    @Test
    public void deleteRemovesTheSelectedAudiosOnceConfirmed() throws Exception {
        AudiosActivity activity = openInSelectionMode("a.mp3", "b.mp3");
        shadowOf(activity).clickMenuItem(R.id.itm_select_all);
        shadowOf(activity).clickMenuItem(R.id.itm_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new File(StoragePaths.hiddenAudioDir, "Songs").list().length);
        assertEquals(0, activity.adapter.getItemCount());
        assertFalse(activity.deleteMenuItem.isVisible());
    }
}
