/*
 * Handles the Yes button of the delete dialog: it closes the dialog, then deletes the entry at the
 * stored position through the activity, which rereads the directory.
 */
package com.elrolix.gallery.calculator.audios.add;

import android.app.Dialog;
import android.view.View;

public class DeleteConfirmListener implements View.OnClickListener{

    private final Dialog dialog;
    private final int position;
    private final FolderItemListener listener;

    public DeleteConfirmListener(FolderItemListener listener, Dialog dialog, int position){
        this.listener = listener;
        this.dialog = dialog;
        this.position = position;
    }

    public void onClick(View v) {
        dialog.dismiss();
        // The position was captured when the dialog opened, so it must still match folderNames at
        // the moment Yes is tapped.
        AudiosFolderActivity.deleteFile(listener.activity, position);
    }

}
