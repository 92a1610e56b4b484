package app.wallet.account;

import android.view.View;

public class DismissDialogListener2 implements View.OnClickListener {
    public final ItemAdapter owner;

    public DismissDialogListener2(ItemAdapter owner) {
        this.owner = owner;
    }

    /**
     * Closes the shared dialog without reading or saving any field.
     */
    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
