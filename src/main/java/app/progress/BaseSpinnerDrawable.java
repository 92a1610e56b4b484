/*
 * Base for animated spinner drawables that adds a way to tear down the running animation.
 */
package app.progress;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class BaseSpinnerDrawable extends Drawable implements Animatable {

    public abstract void cancelAnimation();
}
