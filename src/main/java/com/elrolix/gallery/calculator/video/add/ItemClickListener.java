/*
 * Reacts to taps on the folder grid: a tap opens that folder's videos, and a long press asks for
 * confirmation before deleting the folder. Positions index the activity's fileNames list, which is
 * the same list the grid shows. The activity field also lets ConfirmDeleteListener reach the
 * activity.
 */
package com.elrolix.gallery.calculator.video.add;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.elrolix.gallery.calculator.R;
import app.folders.adapter.FolderAdapter;
import app.storage.StoragePaths;
import com.elrolix.gallery.calculator.video.VideoActivity;

public class ItemClickListener implements FolderAdapter.FolderListener {

    public final VideosFolderActivity activity;

    public ItemClickListener(VideosFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog, so it closes only through No or
        // Yes.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_delete);

        Button no = dialog.findViewById(R.id.btn_no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button yes = dialog.findViewById(R.id.btn_yes);
        // This listener is passed along so the confirm handler can reach the activity through its
        // field, together with the position captured when the dialog opened.
        yes.setOnClickListener(new ConfirmDeleteListener(this, dialog, position));
        dialog.show();
    }

    @Override
    public void onItemClick(int position) {
        // The chosen folder is passed through the static StoragePaths.currentFolderName, so it must
        // be set before the activity starts.
        StoragePaths.currentFolderName = activity.fileNames.get(position);
        activity.startActivity(new Intent(activity, VideoActivity.class));
    }
}
