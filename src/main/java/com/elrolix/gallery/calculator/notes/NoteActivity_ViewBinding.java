/*
 * Finds NoteActivity's views in an inflated layout and connects them. The constructor assigns the
 * body and title fields, then gives both save views one shared handler, so onViewClicked tells the
 * two buttons apart by the View it receives. Every lookup is required, so the layout in source
 * must already hold all four ids when the binding is built.
 */
package com.elrolix.gallery.calculator.notes;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrolix.gallery.calculator.R;

/**
 * Wires NoteActivity's two EditText fields and its two save buttons from the inflated layout.
 */
public class NoteActivity_ViewBinding implements Unbinder {
    public NoteActivity_ViewBinding(final NoteActivity target, View source) {
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        View view;
        // The same local view is reused for the second button; each listener reads target, not
        // view, and passes on the clicked view, so reuse doesn't mix the handlers up.
        view = Utils.findRequiredView(source, R.id.save_in_sd_card, "method 'onViewClicked'");
        // DebouncingOnClickListener passes a click to doClick only when no earlier click is still
        // being debounced, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_in_app, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
