/*
 * Opens the same card menu as a plain item click, but anchored at the row's card view, when a list
 * item is long-pressed.
 */
package app.wallet.account;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final BankAccountAdapter adapter;
    public final BankAccountAdapter.BankViewHolder holder;
    public final int position;

    public ItemLongClickListener(BankAccountAdapter adapter, BankAccountAdapter.BankViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.showCardMenu(holder.cardView, position);
        // Returning true marks the long press as consumed, so no ordinary click is handled after
        // it.
        return true;
    }
}
