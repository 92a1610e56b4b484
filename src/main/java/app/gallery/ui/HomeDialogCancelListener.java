/*
 * Cancel-button handler for a dialog shown by CalculatorhomeActivity; it keeps only the dialog, so
 * any Dialog passed in works.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.view.View;

import com.elrolix.gallery.calculator.activities.CalculatorhomeActivity;

/**
 * Dismisses the dialog passed in at construction; the activity parameter is not kept.
 */
public class HomeDialogCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public HomeDialogCancelListener(CalculatorhomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses; nothing in the activity is changed.
        dialog.dismiss();
    }
}
