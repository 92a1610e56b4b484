/*
 * Checks PhotoView's fit, pinch limits and drag bounds by mapping the picture's own rectangle
 * through the image matrix. NATIVE graphics mode runs real Bitmap and Matrix math, so the mapped
 * coordinates are exact. The tests drive scaling through handler.onScale and panning through
 * synthetic touches, and read handler.scrollEdge after each step.
 */
package com.elrolix.gallery.calculator.photoview;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewTest {

    /** Where the 100 x 100 picture shows in the view. */
    private static RectF shown(PhotoView view) {
        RectF rect = new RectF(0, 0, 100, 100);
        // Maps through a new Matrix built from the image matrix, so the view's matrix is left
        // alone.
        new Matrix(view.getImageMatrix()).mapRect(rect);
        return rect;
    }

    /**
     * A single horizontal drag at y = 100: down, a move 500 ms later, then up at 1000 ms.
     */
    private static void drag(PhotoView view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void pinchZoomsBetweenFittedAndThreeTimesAndDragsStayOverTheView() {
        PhotoView view = new PhotoView(RuntimeEnvironment.getApplication(), null);
        // The view is laid out before the drawable is set, so fitting has a 200 x 200 box: the
        // 100-pixel picture is drawn at twice its size.
        view.layout(0, 0, 200, 200);
        view.setImageDrawable(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(new RectF(0, 0, 200, 200), shown(view));
        assertEquals(2, view.handler.scrollEdge);

        // A factor of 0.5 at the fitted size leaves the picture unchanged, so zoom cannot go below
        // the fit.
        view.handler.onScale(0.5f, 100, 100);
        assertEquals(new RectF(0, 0, 200, 200), shown(view));
        view.handler.onScale(2f, 100, 100);
        // Doubling about the centre (100, 100): 200 pixels become 400, centred, giving -100 to
        // 300.
        assertEquals(new RectF(-100, -100, 300, 300), shown(view));
        assertEquals(-1, view.handler.scrollEdge);
        view.handler.onScale(5f, 100, 100);
        // The requested 5x is capped at three times the fit: 600 pixels about the centre give -200
        // to 400.
        assertEquals(new RectF(-200, -200, 400, 400), shown(view));

        drag(view, 100, 150);
        // A 50-pixel drag moves the left edge from -200 to -150.
        assertEquals(-150, shown(view).left, 0.01);
        drag(view, 0, 190);
        // A 190-pixel drag would put the left edge at 40; it stops at 0, so the picture still
        // covers the view.
        assertEquals(0, shown(view).left, 0.01);
        assertEquals(0, view.handler.scrollEdge);
    }
}
