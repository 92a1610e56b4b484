/*
 * OK-button handler for a CalculatorhomeActivity dialog, holding just that dialog.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.view.View;

import com.elrolix.gallery.calculator.activities.CalculatorhomeActivity;

/**
 * Dismisses the dialog captured at construction; the activity argument is not retained anywhere.
 */
public class HomeDialogOkListener implements View.OnClickListener {

    public final Dialog dialog;

    public HomeDialogOkListener(CalculatorhomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The OK button does no more than the cancel button: both only dismiss the dialog.
        dialog.dismiss();
    }
}
