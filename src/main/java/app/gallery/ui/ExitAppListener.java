/*
 * Exit button handler for the home screen that closes the dialog, finishes the activity's task
 * stack and ends the process.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.view.View;

import com.elrolix.gallery.calculator.activities.HomeActivity;

public class ExitAppListener implements View.OnClickListener {

    public final Dialog dialog;
    public final HomeActivity activity;

    public ExitAppListener(HomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // finishAffinity closes the activities beneath this one in the task before System.exit
        // stops the process.
        activity.finishAffinity();
        System.exit(0);
        activity.finish();
    }
}
