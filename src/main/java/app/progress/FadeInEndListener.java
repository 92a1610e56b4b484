/*
 * Chains the bitmap fade onto the radius animation: when that animation ends, it shows the bitmap
 * and starts the alpha animator it was given.
 */
package app.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class FadeInEndListener extends AnimatorListenerAdapter {
    public final CircleLoaderDrawable drawable;
    public final ValueAnimator animator;

    public FadeInEndListener(CircleLoaderDrawable drawable, ValueAnimator animator) {
        this.drawable = drawable;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Visibility is set before the fade starts, so the bitmap is drawn from the fade's first
        // frame, alpha 0.
        drawable.bitmapVisible = true;
        animator.start();
    }
}
