package app.wallet.click;

import android.view.View;

import com.elrolix.gallery.calculator.wallet.activity.ViewActivity;

/**
 * Sends every click to the activity's deleteEntry. The clicked view is ignored.
 */
public class ViewActivityClickListener implements View.OnClickListener {

    public final ViewActivity viewActivity;

    public ViewActivityClickListener(ViewActivity viewActivity) {
        this.viewActivity = viewActivity;
    }

    @Override
    public void onClick(View view) {
        this.viewActivity.deleteEntry();
    }
}
