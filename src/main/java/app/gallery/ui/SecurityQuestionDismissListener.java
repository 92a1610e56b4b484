/*
 * Closes the dialog and then the security question screen behind it.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.view.View;

import com.elrolix.gallery.calculator.activities.SecurityQuestionActivity;

public class SecurityQuestionDismissListener implements View.OnClickListener {

    public final SecurityQuestionActivity activity;
    public final Dialog dialog;

    public SecurityQuestionDismissListener(SecurityQuestionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish, so it does not outlive the activity that shows
        // it.
        dialog.dismiss();
        activity.finish();
    }
}
