/*
 * Cancel-button handler that keeps only a CalcActivity reference.
 */
package app.gallery.ui;

import android.view.View;

import com.elrolix.gallery.calculator.activities.CalcActivity;

/**
 * Closes the activity's dialog as read at click time, not at construction.
 */
public class CalcCancelListener implements View.OnClickListener {

    public final CalcActivity activity;

    public CalcCancelListener(CalcActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // If the activity's dialog field is null when clicked, this throws NullPointerException.
        activity.dialog.dismiss();
    }
}
