/*
 * Tapping a card row's option icon opens the adapter's card menu anchored at that icon, for the
 * captured position.
 */
package app.wallet.account;

import android.view.View;

public class CardOptionClickListener implements View.OnClickListener{
    public final CardAdapter adapter;
    public final CardAdapter.CardViewHolder holder;
    public final int position;
    public CardOptionClickListener(CardAdapter adapter, CardAdapter.CardViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showCardMenu(holder.optionIcon,position);
    }
}
