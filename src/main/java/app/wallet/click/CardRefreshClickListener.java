/*
 * Reloads all cards from the card database, picks the one at the activity's current position, and
 * redraws the details screen.
 */
package app.wallet.click;

import android.view.View;

import com.elrolix.gallery.calculator.wallet.activity.CardDetailsActivity;

public class CardRefreshClickListener implements View.OnClickListener {

    public final CardDetailsActivity cardActivity;

    public CardRefreshClickListener(CardDetailsActivity cardDetailsActivity) {
        this.cardActivity = cardDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        this.cardActivity.cards = this.cardActivity.cardDb.loadCards();
        this.cardActivity.currentCard = this.cardActivity.cards.get(this.cardActivity.position);
        // Redrawing comes last, so it sees the freshly loaded card.
        this.cardActivity.showCardDetails();
    }
}
