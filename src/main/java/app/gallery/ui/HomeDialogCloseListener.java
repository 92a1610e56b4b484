/*
 * Click handler that dismisses the dialog it was given; the home activity argument is not stored.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.view.View;

import com.elrolix.gallery.calculator.activities.HomeActivity;

public class HomeDialogCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public HomeDialogCloseListener(HomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; the home screen stays open.
        dialog.dismiss();
    }
}
