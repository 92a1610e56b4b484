/*
 * Spinner listener that copies the chosen question's text into the security question activity's
 * selectedQuestion field each time the selection changes.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elrolix.gallery.calculator.activities.SecurityQuestionActivity;

public class SecurityQuestionSelectListener implements AdapterView.OnItemSelectedListener {

    public final SecurityQuestionActivity activity;

    public SecurityQuestionSelectListener(SecurityQuestionActivity securityQuestionActivity) {
        activity = securityQuestionActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();

        // The item's string form is stored, not its index, so the activity receives the question
        // text itself.
        activity.selectedQuestion = item;
    }

    /**
     * Nothing is done when the selection clears, so selectedQuestion keeps the last question
     * picked.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
