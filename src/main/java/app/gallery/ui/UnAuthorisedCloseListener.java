/*
 * Click handler that finishes the unauthorised-access activity it was created with.
 */
package app.gallery.ui;

import android.view.View;

import com.elrolix.gallery.calculator.activities.UnAuthorisedActivity;

public class UnAuthorisedCloseListener implements View.OnClickListener {

    public final UnAuthorisedActivity activity;

    public UnAuthorisedCloseListener(UnAuthorisedActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
