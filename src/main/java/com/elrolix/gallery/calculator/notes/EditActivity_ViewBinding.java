/*
 * Wires EditActivity's views by hand in the shape ButterKnife expects: it assigns the body and
 * title fields and sends clicks on both save buttons to onViewClicked.
 */
package com.elrolix.gallery.calculator.notes;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrolix.gallery.calculator.R;

public class EditActivity_ViewBinding implements Unbinder {
    public EditActivity_ViewBinding(final EditActivity target, View source) {
        // findRequiredViewAsType throws if the id is missing or the view is not an EditText; the
        // field description is used in the error message.
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.save_in_sd_card, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a repeat click that arrives before the first click's
        // handling has finished, so a quick double tap does not save twice.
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

   /**
    * Clears nothing: the target keeps its view references and the listeners stay attached after
    * unbind.
    */
   @Override
    public void unbind() {

    }
}
