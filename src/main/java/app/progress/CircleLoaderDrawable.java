/*
 * Loading indicator that grows a filled circle from the centre of its bounds and then fades a
 * bitmap in over it. start runs a 120 ms radius animation from 0 to half the bounds width; when
 * that ends, a listener makes the bitmap visible and starts a 100 ms alpha animation from 0 to
 * 255. The update listeners write radius and alpha into the public fields and invalidate the
 * drawable and its view, and draw paints from those fields. maxRadius, the centre and the scaled
 * bitmap all come from onBoundsChange, so the bounds set before start decide how far the circle
 * grows.
 */
package app.progress;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircleLoaderDrawable extends BaseSpinnerDrawable {
    /**
     * Paint for the bitmap; only its alpha matters, and draw sets it from the alpha field each
     * time.
     */
    public Paint bitmapPaint;
    /**
     * Scaled copy that is drawn each frame and replaced on every bounds change.
     */
    public Bitmap bitmap;
    /** The bitmap as given, which each bounds change scales afresh. */
    public Bitmap sourceBitmap;
    public Paint circlePaint;
    /**
     * Guards start and stop so repeated calls neither create a second pair of animators nor cancel
     * twice.
     */
    public boolean running;
    /**
     * Current circle radius, written by the radius animator from 0 up to maxRadius.
     */
    public float radius;
    /**
     * Half the bounds width, the end value of the radius animation.
     */
    public float maxRadius;
    /**
     * Bitmap alpha from 0 to 255; only the fade animator writes it, since setAlpha below is empty.
     */
    public int alpha;
    public float centerY;
    public float centerX;
    /**
     * Kept so stop and cancelAnimation can reach it; the alpha animator is held only by the end
     * listener.
     */
    public ValueAnimator radiusAnimator;
    /**
     * Host view, invalidated alongside the drawable on each animation frame.
     */
    public View view;
    public float bitmapX;
    public float bitmapY;
    /**
     * False until the radius animation ends, so the bitmap stays hidden while the circle grows.
     */
    public boolean bitmapVisible;

    @Override
    public void start() {
        // Already running, so no second pair of animators is made.
        if (running)
            return;

        ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255);
        alphaAnimator.setDuration(100);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this));

        radiusAnimator = ValueAnimator.ofFloat(0, maxRadius);
        radiusAnimator.setInterpolator(new DecelerateInterpolator());
        radiusAnimator.setDuration(120);
        radiusAnimator.addUpdateListener(new RadiusUpdateListener(this));
        // The fade starts from the radius animator's end callback, so growth and fade run one
        // after the other, about 220 ms in all; the callback also fires on cancel, so stop reveals
        // the bitmap and runs the fade too.
        radiusAnimator.addListener(new FadeInEndListener(this, alphaAnimator));

        running = true;
        radiusAnimator.start();
    }

    @Override
    public void stop() {
        if (!running)
            return;

        running = false;
        // radius, alpha and bitmapVisible keep their last values, so a later start regrows the
        // circle from 0 while the bitmap may already show.
        radiusAnimator.cancel();
    }

    public CircleLoaderDrawable(View view, @ColorInt int circleColor, Bitmap bitmap) {
        this.view = view;
        this.running = false;
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);
        // The transparent colour only gives the paint an alpha of 0; draw overwrites that alpha
        // before each bitmap draw.
        bitmapPaint.setColor(Color.TRANSPARENT);

        this.bitmap = bitmap;
        this.sourceBitmap = bitmap;

        alpha = 0;
        radius = 0;
    }

    @Override
    public void cancelAnimation() {
        // end jumps the radius to maxRadius and fires the end listener, so the bitmap appears and
        // the fade starts before the listeners are removed.
        if (radiusAnimator != null) {
            radiusAnimator.end();
            radiusAnimator.removeAllUpdateListeners();
            radiusAnimator.cancel();
        }
        radiusAnimator = null;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The circle is drawn first so the bitmap lies on top of it.
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        if (bitmapVisible) {
            bitmapPaint.setAlpha(alpha);
            // The bitmap is already scaled, so it is drawn at its own size at the offset worked
            // out in onBoundsChange.
            canvas.drawBitmap(bitmap, bitmapX, bitmapY, bitmapPaint);
        }
    }

    /**
     * The Drawable alpha is ignored; only the fade animator changes the bitmap's alpha.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    /**
     * Colour filters are ignored; neither paint is given one.
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Translucent because the area outside the circle is left unpainted and the bitmap fades
        // in.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The bitmap takes 60% of each side and is centred: 200x100 bounds at the origin give a
        // 120x60 bitmap at offset (40, 20).
        int width = (int)((bounds.right - bounds.left) * 0.6);
        int height = (int)((bounds.bottom - bounds.top) * 0.6);

        bitmapX = bounds.left + (bounds.right - bounds.left - width) / 2;
        bitmapY = bounds.top + (bounds.bottom - bounds.top - height) / 2;

        // Passing false turns filtering off, so the bitmap is scaled without smoothing.
        bitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);

        // Integer division drops half a pixel, so a width of 201 gives 100; with 200x100 bounds
        // the radius reaches 100, twice the distance from the centre to the top edge.
        maxRadius = (bounds.right - bounds.left) / 2;
        centerX = (bounds.right + bounds.left) / 2;
        centerY = (bounds.bottom + bounds.top) / 2;
    }
}
