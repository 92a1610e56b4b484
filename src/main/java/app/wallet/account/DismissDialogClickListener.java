/*
 * Dismisses the alert dialog held by the bank account adapter when the bound view is clicked; the
 * adapter's alertDialog must be set by then.
 */
package app.wallet.account;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    public final BankAccountAdapter adapter;

    public DismissDialogClickListener(BankAccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.alertDialog.dismiss();
    }
}
