/*
 * Receives grid taps from FolderAdapter for the audio folder screen. A tap stores the folder name
 * and opens AudiosActivity. A long press opens a yes/no dialog whose Yes deletes the folder
 * through DeleteConfirmListener. Every position is an index into activity.folderNames.
 */
package com.elrolix.gallery.calculator.audios.add;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.audios.AudiosActivity;

import app.folders.adapter.FolderAdapter;
import app.storage.StoragePaths;

public class FolderItemListener implements FolderAdapter.FolderListener {

    /**
     * Public so DeleteConfirmListener can reach the activity's delete helper.
     */
    public final AudiosFolderActivity activity;

    public FolderItemListener(AudiosFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(int position) {
        // A fresh dialog is built on each long press, with no title bar.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_delete);

        Button noButton = dialog.findViewById(R.id.btn_no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button yesButton = dialog.findViewById(R.id.btn_yes);
        // Passes itself and the tapped position, so the confirm listener can delete that exact
        // entry.
        yesButton.setOnClickListener(new DeleteConfirmListener(this, dialog, position));

        dialog.show();
    }

    @Override
    public void onItemClick(int position) {
        // The chosen folder reaches AudiosActivity through the static StoragePaths.currentFolderName rather
        // than an Intent extra, so it must be set before the start call.
        StoragePaths.currentFolderName = activity.folderNames.get(position);
        activity.startActivity(new Intent(activity, AudiosActivity.class));
    }
}
