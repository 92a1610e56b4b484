/*
 * Shows the adapter's popup menu anchored on the whole row when the row is long-pressed.
 */
package app.wallet.account;

import android.view.View;

public class EntryLongClickListener implements View.OnLongClickListener {
    public final ItemAdapter owner;
    public final ItemAdapter.EntryViewHolder holder;
    public final int position;

    public EntryLongClickListener(ItemAdapter owner, ItemAdapter.EntryViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showPopup(holder.rowView, position);
        // Returning true marks the long press as consumed, so no ordinary click is also delivered
        // for it.
        return true;
    }
}
