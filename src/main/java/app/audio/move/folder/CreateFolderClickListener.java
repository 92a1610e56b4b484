/*
 * Handles the confirm button of the create-folder dialog. A non-empty typed name becomes a new
 * folder under StoragePaths.hiddenAudioDir, and then the activity's file list is refreshed and the
 * dialog closed in every case.
 */
package app.audio.move.folder;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.elrolix.gallery.calculator.audios.add.AudiosFolderActivity;

import java.io.File;

import app.storage.StoragePaths;

public class CreateFolderClickListener implements View.OnClickListener {

    public final AudiosFolderActivity activity;
    public final EditText nameInput;
    public final AlertDialog dialog;

    public CreateFolderClickListener(AudiosFolderActivity activity, EditText nameInput, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String folderName = nameInput.getText().toString();

        // An empty name skips creation but still refreshes and dismisses. The name is used as
        // typed, so a slash in it produces nested folders through mkdirs.
        if (folderName != null && folderName.length() > 0) {
            File newFolder = new File(StoragePaths.hiddenAudioDir + "/" + folderName);
            newFolder.mkdirs();
        }

        AudiosFolderActivity.refreshFiles(activity);
        dialog.dismiss();
    }
}
