/*
 * Forwards the tap to the activity's deleteAccount, which does all the deleting.
 */
package app.wallet.click;

import android.view.View;

import com.elrolix.gallery.calculator.wallet.activity.BankViewActivity;

/**
 * The bank view screen's delete button: deletes the entry shown and goes back.
 */
public class DeleteClickListener implements View.OnClickListener {
    /**
     * The screen whose deleteAccount runs on each tap.
     */
    public final BankViewActivity activity;

    public DeleteClickListener(BankViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteAccount();
    }
}
