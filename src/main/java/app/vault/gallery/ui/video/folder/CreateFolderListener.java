/*
 * Click handler for a folder-name dialog: it creates a subdirectory named by the typed text under
 * the hidden video directory, then reloads the activity's file list and closes the dialog.
 */
package app.vault.gallery.ui.video.folder;

import android.view.View;
import android.widget.EditText;

import app.storage.StoragePaths;

import androidx.appcompat.app.AlertDialog;

import com.elrolix.gallery.calculator.video.add.VideosFolderActivity;

import java.io.File;

public class CreateFolderListener implements View.OnClickListener {
    public final VideosFolderActivity activity;
    public final EditText nameInput;
    public final AlertDialog dialog;

    public CreateFolderListener(VideosFolderActivity activity, EditText nameInput, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String folderName = nameInput.getText().toString();
        // An empty name creates nothing, but the list still reloads and the dialog still closes.
        if (folderName != null && folderName.length() > 0) {
            File newDir = new File(StoragePaths.hiddenVideoDir + "/" + folderName);
            newDir.mkdirs();
        }
        VideosFolderActivity.reloadFiles(activity);
        dialog.dismiss();
    }
}
