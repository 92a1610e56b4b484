/*
 * Long-pressing a card row opens the adapter's card menu, anchored at that row's card view, for
 * the captured position.
 */
package app.wallet.account;

import android.view.View;

public class CardLongClickListener implements View.OnLongClickListener{
    public final CardAdapter adapter;
    public final CardAdapter.CardViewHolder holder;
    public final int position;
    public CardLongClickListener(CardAdapter adapter, CardAdapter.CardViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showCardMenu(holder.cardView,position);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
