/*
 * Click handler that asks the home activity's static showPasswordHint method to show the password
 * hint.
 */
package app.gallery.ui;

import android.view.View;

import com.elrolix.gallery.calculator.activities.HomeActivity;

public class HomeMenuClickListener implements View.OnClickListener {


    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // The hint is shown for the activity captured when the listener was created.
        HomeActivity.showPasswordHint(activity);
    }
}
