/*
 * Click handler that closes the AlertDialog given at construction whenever the view it is set on
 * is clicked.
 */
package app.vault.gallery.ui.video.folder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elrolix.gallery.calculator.video.add.VideosFolderActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(VideosFolderActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
