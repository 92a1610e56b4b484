/*
 * Connects the btn_unhide and fab_add views to VideosFolderActivity.onClick.
 * DebouncingOnClickListener drops further clicks that arrive before the next frame.
 * findRequiredView throws if either view is missing from the layout. unbind does nothing, so the
 * listeners stay attached.
 */
package com.elrolix.gallery.calculator.video.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrolix.gallery.calculator.R;

public class VideosFolderActivity_ViewBinding implements Unbinder {

    public VideosFolderActivity_ViewBinding(final VideosFolderActivity target, View source) {
        View view = Utils.findRequiredView(source, R.id.btn_unhide, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.fab_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
