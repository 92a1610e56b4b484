/*
 * Click handler for a calculator home dialog that only dismisses it; the activity argument is not
 * kept.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.view.View;

import com.elrolix.gallery.calculator.activities.CalculatorhomeActivity;

public class HomeDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public HomeDialogDismissListener(CalculatorhomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The calculator screen itself keeps running after this.
        dialog.dismiss();
    }
}
