package app.wallet.click;

import android.view.View;

import com.elrolix.gallery.calculator.wallet.activity.BankViewActivity;

/**
 * Click handler that makes the bank view activity load its account again each time the attached
 * view is clicked.
 */
public class BankRefreshListener implements View.OnClickListener {
    public final BankViewActivity activity;

    public BankRefreshListener(BankViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadAccount();
    }
}
