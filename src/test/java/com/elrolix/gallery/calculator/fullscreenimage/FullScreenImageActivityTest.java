/*
 * Opens FullScreenImageActivity by tapping the second image in ImagesActivity's grid for the
 * hidden folder "Pager". It checks that the pager starts on the tapped image and that a single tap
 * on the photo hides and then shows the controls. It also checks that confirmed deletion removes
 * only the image being shown. currentFolderName is static and is set before ImagesActivity is
 * built.
 */
package com.elrolix.gallery.calculator.fullscreenimage;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.image.ImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.storage.StoragePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullScreenImageActivityTest {

    /**
     * Sends a down and an up 50 ms apart, then advances the main looper a full second so any tap
     * handling that waits to rule out a double tap has run.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tapInTheGridOpensThePagerWhereATapTogglesControlsAndDeleteRemovesTheImage() throws Exception {
        File folder = new File(StoragePaths.hiddenImageDir, "Pager");
        folder.mkdirs();
        File first = new File(folder, "a.jpg");
        File second = new File(folder, "b.jpg");
        first.createNewFile();
        second.createNewFile();
        StoragePaths.currentFolderName = "Pager";
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        ((RecyclerView) images.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        Intent next = shadowOf(images).getNextStartedActivity();
        FullScreenImageActivity activity = Robolectric.buildActivity(FullScreenImageActivity.class, next).setup().get();

        assertEquals(1, activity.pager.getCurrentItem());
        // Moving to page 0 and draining the looper makes that page's view available.
        activity.pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        View photo = activity.pager.getChildAt(0).findViewById(R.id.image);
        tap(photo);
        assertEquals(View.GONE, activity.controls.getVisibility());
        tap(photo);
        assertEquals(View.VISIBLE, activity.controls.getVisibility());

        // Delete acts on the current page, position 0, so only a.jpg is removed and b.jpg stays.
        activity.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(1, activity.adapter.getCount());
    }
}
