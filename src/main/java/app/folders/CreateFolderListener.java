/*
 * Handles the create button of the new-folder dialog. It makes a folder under
 * StoragePaths.hiddenImageDir named by the text field, then reloads the activity's folder list and
 * closes the dialog.
 */
package app.folders;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.storage.StoragePaths;

import com.elrolix.gallery.calculator.image.add.ImageFoldersActivity;

import java.io.File;

public class CreateFolderListener implements View.OnClickListener {
    public final ImageFoldersActivity activity;
    public final EditText nameInput;
    public final AlertDialog dialog;

    /**
     * The dialog passed here is dismissed after every click.
     */
    public CreateFolderListener(ImageFoldersActivity activity, EditText nameInput, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String folderName = nameInput.getText().toString();
        // An empty name creates nothing, but the list still reloads and the dialog still closes.
        if (folderName.length() > 0) {
            // mkdirs also makes missing parents, so a name holding slashes makes nested folders.
            // An existing folder is left as it is, and the false result is not checked.
            new File(StoragePaths.hiddenImageDir + "/" + folderName).mkdirs();
        }
        ImageFoldersActivity.refreshFolders(activity);
        dialog.dismiss();
    }
}
