package com.elrolix.gallery.calculator.audios.add;

import android.view.View;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.elrolix.gallery.calculator.R;

public class AudiosFolderActivity_ViewBinding implements Unbinder {
    /**
     * Both buttons route to the single onClick, which distinguishes them by view id.
     */
    public AudiosFolderActivity_ViewBinding(final AudiosFolderActivity target, View view) {
        View view2 = c_2.a(view, R.id.btn_unhide, "method 'onClick'");
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = c_2.a(view, R.id.fab_add, "method 'onClick'");
        view3.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }
}
