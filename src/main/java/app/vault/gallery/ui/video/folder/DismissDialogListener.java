package app.vault.gallery.ui.video.folder;

import android.view.View;

import b.b.k.m;

import com.elrolix.gallery.calculator.video.add.VideosFolderActivity;

/**
 * Dismisses the given dialog on click. The activity passed in is not kept.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final m dialog;

    public DismissDialogListener(VideosFolderActivity activity, m dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
