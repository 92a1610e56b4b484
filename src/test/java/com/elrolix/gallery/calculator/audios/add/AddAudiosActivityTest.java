/*
 * Drives the audio-hiding flow end to end in Robolectric. It seeds audio and video files under
 * external storage plus one already-hidden file in folder "Hide", then opens AudiosActivity. It
 * follows the add button's intent into AddAudiosActivity and checks the list order and that the
 * hide button appears only while something is ticked. Finally it confirms that hiding moves the
 * files into the open folder. StoragePaths.currentFolderName is static state read by both
 * activities, so it is set before either is built.
 */
package com.elrolix.gallery.calculator.audios.add;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.audios.AudiosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

import app.storage.StoragePaths;

import static com.elrolix.gallery.calculator.image.add.AddImageActivityTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAudiosActivityTest {

    @Test
    public void listsDeviceAudiosNewestFirstAndHidesTheSelectedIntoTheOpenFolder() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // The third argument sets the order: the file made with the larger value (new.ogg,
        // 2000000) is expected before this one (1000000).
        File old = file(new File(root, "Music"), "old.mp3", 1000000);
        File recent = file(new File(root, "Ringtones"), "new.ogg", 2000000);
        // A video file; the final count of three in "Hide" shows it is neither listed nor moved by
        // select-all.
        file(root, "clip.mp4", 3000000);
        // Already hidden, so after hiding the folder holds this file plus new.ogg and old.mp3,
        // which makes three.
        file(new File(StoragePaths.hiddenAudioDir, "Hide"), "kept.mp3", 5000000);
        StoragePaths.currentFolderName = "Hide";
        ActivityController<AudiosActivity> audios = Robolectric.buildActivity(AudiosActivity.class).setup();
        audios.get().findViewById(R.id.fab_add).performClick();
        Intent next = shadowOf(audios.get()).getNextStartedActivity();
        AddAudiosActivity activity = Robolectric.buildActivity(AddAudiosActivity.class, next).setup().get();

        // Each item's name holds the full path, not the bare file name.
        assertEquals(Arrays.asList(recent.getPath(), old.getPath()), Arrays.asList(activity.adapter.items.get(0).name, activity.adapter.items.get(1).name));
        View hide = activity.findViewById(R.id.btn_hide);
        assertEquals(View.GONE, hide.getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Row 1 is old.mp3; ticking and unticking it shows that the button's visibility follows
        // whether any item is selected.
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertEquals(View.VISIBLE, hide.getVisibility());
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertEquals(View.GONE, hide.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.itm_select_all);
        hide.performClick();

        assertTrue(activity.isFinishing());
        // The source no longer exists, so hiding moves the file rather than copying it.
        assertFalse(old.exists());
        assertTrue(new File(StoragePaths.hiddenAudioDir + "/Hide/new.ogg").exists());
        // Pausing and resuming makes AudiosActivity rebuild its list from the folder on disk.
        audios.pause().resume();
        assertEquals(3, audios.get().adapter.getItemCount());
    }
}
