/*
 * Follows HomeActivity's "Audios" entry into AudiosFolderActivity and exercises the whole folder
 * lifecycle there. A folder is created through the comment dialog, another is deleted by long
 * press and confirmation, and a remaining one is opened into AudiosActivity. The up arrow then
 * ends the activity with RESULT_OK. The grid count is checked after each step against the folders
 * on disk: "Old" plus "Songs" gives 2, and removing "Old" leaves 1.
 */
package com.elrolix.gallery.calculator.audios.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.activities.HomeActivity;
import com.elrolix.gallery.calculator.audios.AudiosActivity;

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
public class AudiosFolderActivityTest {

    @Test
    public void homeEntryOpensFoldersThatAreCreatedDeletedAndOpened() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup entries = home.findViewById(R.id.entries);
        // Every entry is cast to Button, so a non-Button child would throw here; all entries
        // labelled "Audios" are clicked.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((Button) entries.getChildAt(i)).getText().toString().equals("Audios")) {
                entries.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AudiosFolderActivity.class.getName(), next.getComponent().getClassName());
        // "Old" is created before the activity is built so that it is listed. Its nested file
        // means deleting it must remove a non-empty tree.
        File old = new File(StoragePaths.hiddenAudioDir, "Old");
        new File(old, "inner").mkdirs();
        new File(old, "inner/a.mp3").createNewFile();
        AudiosFolderActivity activity = Robolectric.buildActivity(AudiosFolderActivity.class, next).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);

        activity.findViewById(R.id.fab_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comment)).setText("Songs");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new File(StoragePaths.hiddenAudioDir, "Songs").isDirectory());
        // Two folders: the pre-made "Old" and the new "Songs".
        assertEquals(2, grid.getAdapter().getItemCount());

        // Draining the main looper lets the RecyclerView lay out its rows before getChildAt is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        // folderNames gives the position of "Old", which is used as the child index of its row.
        grid.getChildAt(activity.folderNames.indexOf("Old")).findViewById(R.id.image).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(old.exists());
        assertEquals(1, grid.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        // Only "Songs" is left, at child 0. Tapping it stores its name in the static
        // currentFolderName before AudiosActivity starts.
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals("Songs", StoragePaths.currentFolderName);
        assertEquals(AudiosActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // android.R.id.home is the toolbar's up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
