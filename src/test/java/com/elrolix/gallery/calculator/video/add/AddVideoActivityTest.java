/*
 * Robolectric test that the add-video screen, reached from the video list's add button, lists
 * device videos newest first and moves the selected ones into the open hidden folder. External
 * storage is seeded with two videos and an mp3, and one video is already hidden in "Hide". The
 * intent that the add button started is passed on to AddVideoActivity. After hiding, the video
 * list is paused and resumed so that it reloads, and then it is counted.
 */
package com.elrolix.gallery.calculator.video.add;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.video.VideoActivity;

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
public class AddVideoActivityTest {

    @Test
    public void listsDeviceVideosNewestFirstAndHidesTheSelectedIntoTheOpenFolder() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File old = file(new File(root, "DCIM"), "old.mp4", 1000000);
        File recent = file(new File(root, "Movies"), "new.3gp", 2000000);
        file(root, "song.mp3", 3000000);
        file(new File(StoragePaths.hiddenVideoDir, "Hide"), "kept.mp4", 5000000);
        StoragePaths.currentFolderName = "Hide";
        ActivityController<VideoActivity> videos = Robolectric.buildActivity(VideoActivity.class).setup();
        videos.get().findViewById(R.id.fab_add).performClick();
        Intent next = shadowOf(videos.get()).getNextStartedActivity();
        AddVideoActivity activity = Robolectric.buildActivity(AddVideoActivity.class, next).setup().get();

        // Items carry their full path in name, which is why whole paths are compared here.
        assertEquals(Arrays.asList(recent.getPath(), old.getPath()), Arrays.asList(activity.adapter.items.get(0).name, activity.adapter.items.get(1).name));
        View hide = activity.findViewById(R.id.btn_hide);
        assertEquals(View.GONE, hide.getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Ticking and then unticking the same row shows that the hide button follows whether
        // anything is selected.
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertEquals(View.VISIBLE, hide.getVisibility());
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertEquals(View.GONE, hide.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.itm_select_all);
        hide.performClick();

        assertTrue(activity.isFinishing());
        assertFalse(old.exists());
        assertTrue(new File(StoragePaths.hiddenVideoDir + "/Hide/new.3gp").exists());
        // Paused and resumed so the video list reloads from disk before it is counted.
        videos.pause().resume();
        // Three is kept.mp4 plus the two moved videos. The mp3 was not listed, or select all would
        // have moved it too and made four.
        assertEquals(3, videos.get().adapter.getItemCount());
    }
}
