/*
 * OK-button handler for SecurityQuestionActivity's dialog: a click closes the dialog and then ends
 * the activity.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.view.View;

import com.elrolix.gallery.calculator.activities.SecurityQuestionActivity;

public class SecurityQuestionOkListener implements View.OnClickListener {

    public final SecurityQuestionActivity activity;
    public final Dialog dialog;

    public SecurityQuestionOkListener(SecurityQuestionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the dialog window does not outlive the finished activity.
        dialog.dismiss();
        // finish ends the activity, so the user returns to the screen below it in the task.
        activity.finish();
    }
}
