/*
 * Serves as a dialog button handler: a click closes the AlertDialog given at construction and has
 * no other effect.
 */
package app.audio.move.folder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elrolix.gallery.calculator.audios.add.AudiosFolderActivity;

/**
 * Dismisses the given dialog when clicked.
 */
public class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(AudiosFolderActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
