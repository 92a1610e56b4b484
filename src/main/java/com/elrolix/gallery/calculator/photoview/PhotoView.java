/*
 * An AppCompatImageView that hands the placement of its picture to a GestureHandler. It resets
 * that handler whenever the drawable or the view size changes, because the fitted matrix depends
 * on both.
 */
package com.elrolix.gallery.calculator.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is zoomed by pinching and dragged with a finger (GestureHandler); a
 * single tap clicks it.
 */
public class PhotoView extends AppCompatImageView {
    public GestureHandler handler;

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX is required because GestureHandler places the picture only through
        // setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        handler = new GestureHandler(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call setImageDrawable for a src attribute before handler is
        // assigned, hence the null check.
        if (handler != null) {
            handler.reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        handler.reset();
    }
}
