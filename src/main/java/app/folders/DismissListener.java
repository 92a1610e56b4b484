/*
 * Click handler for a folder screen's dialog button; the activity argument is taken but not kept,
 * so only the dialog is held.
 */
package app.folders;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elrolix.gallery.calculator.image.add.ImageFoldersActivity;

/**
 * Dismisses the given dialog when clicked.
 */
public class DismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissListener(ImageFoldersActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
