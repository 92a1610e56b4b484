/*
 * Handles the Yes button of the delete-folder dialog: it closes the dialog, then deletes the
 * folder at the stored grid position through the handler's ImageFoldersActivity, which reloads the
 * folder list afterwards.
 */
package com.elrolix.gallery.calculator.image.add;

import android.app.Dialog;
import android.view.View;

public class DeleteConfirmListener implements  View.OnClickListener{
    public final FolderEventHandler handler;
    public final Dialog dialog;
    public final int position;

    public DeleteConfirmListener(FolderEventHandler handler, Dialog dialog, int position) {
        this.handler=handler;
        this.dialog=dialog;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ImageFoldersActivity.deleteFolder(handler.activity, position);
    }
}
