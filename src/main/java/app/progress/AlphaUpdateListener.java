/*
 * Feeds each frame of an int animator into the loader drawable's alpha field, then redraws the
 * drawable and its host view.
 */
package app.progress;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoaderDrawable owner;

    public AlphaUpdateListener(CircleLoaderDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects an int animator such as ofInt(0, 255); draw later applies this value to
        // the bitmap paint.
        owner.alpha = (int)animation.getAnimatedValue();
        owner.invalidateSelf();
        owner.view.invalidate();
    }
}
