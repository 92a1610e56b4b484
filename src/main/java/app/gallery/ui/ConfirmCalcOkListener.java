/*
 * OK-button handler for a ConfirmCalcActivity dialog that holds only the dialog reference.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.view.View;

import com.elrolix.gallery.calculator.activities.ConfirmCalcActivity;

/**
 * Dismisses the dialog passed in at construction; the activity parameter is unused.
 */
public class ConfirmCalcOkListener implements View.OnClickListener {

    public final Dialog dialog ;

    public ConfirmCalcOkListener(ConfirmCalcActivity act, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A second click on an already dismissed dialog does nothing more.
        dialog.dismiss();
    }
}
