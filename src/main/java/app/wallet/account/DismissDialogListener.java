/*
 * Closes the adapter's dialog on click; adapter.dialog must already be set when the click arrives.
 */
package app.wallet.account;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final CardAdapter adapter;

    public DismissDialogListener(CardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
    }
}
