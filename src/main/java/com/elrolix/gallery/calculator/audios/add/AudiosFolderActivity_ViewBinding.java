/*
 * A ButterKnife binding that routes clicks on btn_unhide and fab_add to the activity's onClick
 * through a debouncing listener. findRequiredView throws if either view is missing from the
 * layout.
 */
package com.elrolix.gallery.calculator.audios.add;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrolix.gallery.calculator.R;

public class AudiosFolderActivity_ViewBinding implements Unbinder {
    public AudiosFolderActivity_ViewBinding(final AudiosFolderActivity target, View view) {
        View view2 = Utils.findRequiredView(view, R.id.btn_unhide, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.fab_add, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Has no fields to release, so the click listeners stay attached after unbind.
     */
    @Override
    public void unbind() {
    }
}
