/*
 * Drives the loader on Robolectric's paused main looper. start grows the circle's radius, and once
 * that finishes the bitmap becomes visible at full alpha. stop and cancelAnimation each end a run
 * early, each with its own end state.
 */
package app.progress;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleLoaderDrawableTest {

    private static CircleLoaderDrawable loader() {
        View view = new View(RuntimeEnvironment.getApplication());
        CircleLoaderDrawable drawable = new CircleLoaderDrawable(view, Color.RED, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        drawable.setBounds(0, 0, 200, 100);
        return drawable;
    }

    @Test
    public void growsTheCircleThenFadesTheBitmapIn() {
        CircleLoaderDrawable drawable = loader();
        // The drawable was given a 10x10 bitmap, yet once bounds of 200x100 are set the test
        // expects it to hold one 120 pixels wide.
        assertEquals(120, drawable.bitmap.getWidth());
        drawable.start();
        assertTrue(drawable.isRunning());
        assertEquals(0, drawable.radius, 0);
        assertFalse(drawable.bitmapVisible);
        // Advancing the looper clock by 500 ms lets the animators run to their ends, leaving
        // radius 100 and alpha 255.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(100, drawable.radius, 0);
        assertTrue(drawable.bitmapVisible);
        assertEquals(255, drawable.alpha);

        drawable = loader();
        drawable.start();
        // Calling stop right after start still leaves the bitmap visible.
        drawable.stop();
        assertFalse(drawable.isRunning());
        assertTrue(drawable.bitmapVisible);

        drawable = loader();
        drawable.start();
        // cancelAnimation jumps the radius to its end value of 100 and drops the animator
        // reference.
        drawable.cancelAnimation();
        assertEquals(100, drawable.radius, 0);
        assertNull(drawable.radiusAnimator);
    }
}
