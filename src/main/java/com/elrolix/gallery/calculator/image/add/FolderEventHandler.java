package com.elrolix.gallery.calculator.image.add;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.image.ImagesActivity;

import app.folders.adapter.FolderAdapter;
import app.storage.StoragePaths;

/**
 * Callbacks from the folder grid. Every position indexes activity.fileNames.
 */
public class FolderEventHandler implements FolderAdapter.FolderListener{
    public final ImageFoldersActivity activity;

    public FolderEventHandler(ImageFoldersActivity activity) {
        this.activity=activity;
    }

    // asks for confirmation before deleting the folder at the given position
    @Override
    public void onItemLongClick(final int position) {
        final Dialog dialog = new Dialog(this.activity);
        // Window.FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_yes).setOnClickListener(new DeleteConfirmListener(this, dialog, position));
        dialog.show();
    }

    @Override
    public void onItemClick(int position) {
        // The chosen folder name, not its full path, reaches ImagesActivity through the static
        // StoragePaths.currentFolderName, not an Intent extra.
        StoragePaths.currentFolderName=activity.fileNames.get(position);
        activity.startActivity(new Intent(activity, ImagesActivity.class));
    }
}
