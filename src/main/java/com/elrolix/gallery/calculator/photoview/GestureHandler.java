/*
 * Zooms and pans the picture inside an ImageView that uses the MATRIX scale type. Every touch on
 * the view goes through onTouch to two detectors: the platform GestureDetector turns a confirmed
 * single tap into a click, and TouchGestureDetector reports pinches to onScale and drags by
 * changing matrix and calling applyMatrix. The picture is drawn with baseMatrix followed by
 * matrix. reset must run whenever the drawable or the view size changes, because baseMatrix is
 * worked out from both. applyMatrix pulls matrix back over the view after each change and records
 * which edge shows in scrollEdge.
 */
package com.elrolix.gallery.calculator.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Zooms and drags the picture of an ImageView (scale type MATRIX). The view's touches go to a
 * TouchGestureDetector, which pinches through onScale and drags through matrix and applyMatrix;
 * a single tap clicks the view.
 */
public class GestureHandler implements GestureListener, View.OnTouchListener {
    /**
     * Upper bound on matrix's own scale, so the picture grows to at most three times its fitted
     * size; onScale's lower bound of 1 is the fitted size itself.
     */
    public static final float MAX_SCALE = 3f;

    public final ImageView target;
    /** The user's zoom and drag, applied after baseMatrix. */
    public final Matrix matrix = new Matrix();
    /** Fits the picture, centred, into the view. */
    public final Matrix baseMatrix = new Matrix();
    public final TouchGestureDetector touchDetector;
    public final GestureDetector tapDetector;
    public boolean allowParentInterceptOnEdge = true;
    public boolean blockParentIntercept;
    /** The picture's edge that shows: 0 left, 1 right, 2 both (it fits), -1 neither. */
    public int scrollEdge = 2;

    public GestureHandler(final ImageView target) {
        this.target = target;
        // Passing this makes onScale and onFling the detector's callbacks.
        touchDetector = new TouchGestureDetector(target.getContext(), this);
        tapDetector = new GestureDetector(target.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return target.performClick();
            }
        });
        // A view holds a single OnTouchListener, so setting another one on target later would cut
        // both detectors off.
        target.setOnTouchListener(this);
    }

    /** Fits the picture into the view again and drops the zoom. */
    public void reset() {
        Drawable drawable = target.getDrawable();
        // Both matrices start again from identity, so the zoom is dropped even when the fit below
        // is skipped.
        matrix.reset();
        baseMatrix.reset();
        // With no drawable, or one without a positive intrinsic size, there is no rectangle to fit
        // and baseMatrix stays identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER scales uniformly until the whole picture fits, then centres it. Example: a
            // 2000x1000 picture in a 1000x1500 view gets scale 0.5 and becomes 1000x500, shifted
            // down by (1500-500)/2 = 500.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, target.getWidth(), target.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The pager behind takes the gesture over only where TouchGestureDetector allows it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && view.getParent() != null) {
            // Asking on every ACTION_DOWN makes each gesture begin in this view, so a scrolling
            // parent can't take a drag before a zoom has started.
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Both detectors see every event. The tap detector's result is ignored, so only
        // TouchGestureDetector decides whether the event is consumed.
        tapDetector.onTouchEvent(event);
        return touchDetector.onTouchEvent(event);
    }

    /** Zooms about the focus point, between the fitted size and MAX_SCALE times it. */
    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float[] values = new float[9];
        matrix.getValues(values);
        // Because baseMatrix is kept separate and matrix only ever scales uniformly, MSCALE_X is
        // the user's zoom alone.
        float scale = values[Matrix.MSCALE_X];
        // The wanted scale is clamped to 1..MAX_SCALE and turned back into a step. Example: at
        // scale 2.5 a pinch factor of 1.5 wants 3.75, which is clamped to 3, so factor = 3/2.5 =
        // 1.2.
        float factor = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor)) / scale;
        // Scaling about the focus point keeps the spot under the fingers where it is.
        matrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /** A fast release leaves the picture where the drag left it. */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    /**
     * Keeps the picture over the view (centred along a side where it is smaller than the view),
     * notes which edge shows, and shows it.
     */
    public void applyMatrix() {
        // shown is rebuilt from a copy on each call, so baseMatrix itself never changes here.
        Matrix shown = new Matrix(baseMatrix);
        shown.postConcat(matrix);
        Drawable drawable = target.getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Mapping the drawable's bounds through shown gives where the picture would land in
            // view coordinates.
            shown.mapRect(rect);
            float dx = shift(rect.left, rect.right, target.getWidth());
            float dy = shift(rect.top, rect.bottom, target.getHeight());
            // The correction also goes into matrix, so the next drag or pinch starts from the
            // clamped place instead of from outside the view.
            matrix.postTranslate(dx, dy);
            shown.postTranslate(dx, dy);
            // The edge is judged from rect before the shift, with dx added by hand; a translation
            // leaves width() unchanged.
            if (rect.width() <= target.getWidth()) {
                scrollEdge = 2;
            } else if (rect.left + dx >= 0) {
                scrollEdge = 0;
            } else if (rect.right + dx <= target.getWidth()) {
                scrollEdge = 1;
            } else {
                scrollEdge = -1;
            }
        }
        target.setImageMatrix(shown);
    }

    /** The move that brings start..end over 0..size, or centres it when it is shorter. */
    private static float shift(float start, float end, int size) {
        // Shorter than the view: centre it. Example: start 100, end 500, size 1000 gives
        // (1000-400)/2 - 100 = 200, which moves the picture to 300..700.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // Longer than the view: close a gap at the start (start 50 moves by -50) or at the end
        // (end 900 with size 1000 moves by 100). If it already covers the view, it stays.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
