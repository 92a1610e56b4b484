/*
 * Opens the detail screen for one card row. A click reloads the cards through the adapter's cardDb
 * and picks the one at the captured position. It puts that card's fields, plus the position, into
 * an intent for CardDetailsActivity. Before starting the activity, it installs a new CardAdapter
 * on the reloaded list in place of the current one.
 */
package app.wallet.account;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.wallet.activity.CardDetailsActivity;

import app.wallet.model.CardAccount;

public class CardClickListener implements View.OnClickListener{
    public final CardAdapter adapter;
    public final int position;

    public CardClickListener(CardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Replaces the adapter's list, so the position indexes the cards as loaded now.
        adapter.cards = adapter.cardDb.loadCards();
        CardAccount card = adapter.cards.get(position);//getting the card at that position
        //sending data to the cardDetailsActivity through intent by putExtra method
        Intent intent = new Intent(adapter.context, CardDetailsActivity.class);
        intent.putExtra("cardNumber", card.cardNumber);
        intent.putExtra("nameOnCard", card.nameOnCard);
        intent.putExtra("pin", card.pin);
        intent.putExtra("ccv", card.ccv);
        intent.putExtra("month", card.month);
        intent.putExtra("year", card.year);
        intent.putExtra("bankName", card.bankName);
        intent.putExtra("position", position);

        // The new adapter shares the context, db helper and RecyclerView of the old one.
        RecyclerView.Adapter newAdapter = new CardAdapter(adapter.context, adapter.cards, adapter.cardDb, adapter.recyclerView);
        adapter.recyclerView.setAdapter(newAdapter);
        newAdapter.notifyDataSetChanged();

        adapter.context.startActivity(intent);
    }
}
