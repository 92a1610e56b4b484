/*
 * Handles the cancel button of the entry dialog that ItemAdapter builds.
 */
package app.wallet.account;

import android.view.View;

public class DismissEntryDialogListener implements View.OnClickListener {
    /**
     * Its dialog field holds the dialog most recently opened by showEntryDialog.
     */
    public final ItemAdapter owner;

    public DismissEntryDialogListener(ItemAdapter owner) {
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
