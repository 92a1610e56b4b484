/*
 * Click handler that dismisses the dialog passed in; the activity argument is accepted but not
 * stored.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.view.View;

import com.elrolix.gallery.calculator.activities.ConfirmCalcActivity;

public class ConfirmCalcDismissListener implements View.OnClickListener {

    public final Dialog dialog ;

    public ConfirmCalcDismissListener(ConfirmCalcActivity act, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; the confirm screen behind it keeps running.
        dialog.dismiss();
    }
}
