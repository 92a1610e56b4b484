/*
 * Handles the Yes button of the long-press delete dialog. It closes the dialog, then deletes the
 * folder at the stored grid position through the activity that the ItemClickListener holds; the
 * activity then reloads the grid.
 */
package com.elrolix.gallery.calculator.video.add;

import android.app.Dialog;
import android.view.View;

public class ConfirmDeleteListener implements View.OnClickListener {
    public final ItemClickListener itemListener;
    public final Dialog dialog;
    public final int position;

    public ConfirmDeleteListener(ItemClickListener itemListener, Dialog dialog, int position) {
        this.itemListener = itemListener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        VideosFolderActivity.removeFileAt(itemListener.activity, position);
    }
}
