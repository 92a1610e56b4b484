/*
 * Opens the adapter's card menu for one list row, anchored at that row's option icon; the holder
 * and position are fixed when the listener is built.
 */
package app.wallet.account;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final BankAccountAdapter adapter;
    public final BankAccountAdapter.BankViewHolder holder;
    public final int position;

    public ItemClickListener(BankAccountAdapter adapter, BankAccountAdapter.BankViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showCardMenu(holder.optionIcon, position);
    }
}
