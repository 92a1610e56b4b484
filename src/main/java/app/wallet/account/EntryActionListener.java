/*
 * Shows the adapter's popup menu anchored on the row's action button when that button is tapped.
 */
package app.wallet.account;

import android.view.View;

public class EntryActionListener implements View.OnClickListener {
    public final ItemAdapter owner;
    public final ItemAdapter.EntryViewHolder holder;
    /**
     * Row index captured at bind time; it is final and does not follow later changes to the list.
     */
    public final int position;

    public EntryActionListener(ItemAdapter owner, ItemAdapter.EntryViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.showPopup(holder.actionButton, position);
    }
}
