/*
 * Copies each radius frame from a float animator into the drawable, then redraws the drawable and
 * its host view.
 */
package app.progress;

import android.animation.ValueAnimator;

public class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoaderDrawable owner;

    public RadiusUpdateListener(CircleLoaderDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedValue returns an Object, which for a float animator is a Float, unboxed here.
        owner.radius = (Float)animation.getAnimatedValue();
        owner.invalidateSelf();
        owner.view.invalidate();
    }
}
