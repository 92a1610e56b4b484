/*
 * OK-button handler that keeps a CalcActivity and closes its dialog the same way
 * CalcCancelListener does.
 */
package app.gallery.ui;

import android.view.View;

import com.elrolix.gallery.calculator.activities.CalcActivity;

/**
 * Closes whichever dialog the activity holds when the click happens.
 */
public class CalcOkListener implements View.OnClickListener {

    public final CalcActivity activity;

    public CalcOkListener(CalcActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // A null dialog field at click time throws NullPointerException.
        activity.dialog.dismiss();
    }
}
