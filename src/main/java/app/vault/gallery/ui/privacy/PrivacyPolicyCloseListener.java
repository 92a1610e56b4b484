/*
 * Click handler that closes the privacy policy activity passed to it by calling finish on that
 * activity whenever the attached view is clicked.
 */
package app.vault.gallery.ui.privacy;

import android.view.View;

import com.elrolix.gallery.calculator.privacy.PrivacyPolicyActivity;

public class PrivacyPolicyCloseListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCloseListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
