/*
 * A Toolbar whose setTitle writes the text into a TextView of its own, laid out with centre
 * gravity. The superclass setTitle is never called, so the Toolbar's usual title stays unset.
 */
package com.elrolix.gallery.calculator.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * A Toolbar that shows its title in its middle.
 */
public class CenterTitleToolbar extends Toolbar {
    private TextView titleView;

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The TextView is built on the first setTitle and reused after that, so later titles
        // replace the text without adding more views.
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextAppearance(getContext(), androidx.appcompat.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title);
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        titleView.setText(title);
    }
}
