/*
 * A click listener that does nothing; the card details activity passed to the constructor is
 * neither stored nor used.
 */
package app.wallet.click;

import android.view.View;

import com.elrolix.gallery.calculator.wallet.activity.CardDetailsActivity;

public class CardNoOpClickListener implements View.OnClickListener {

    public CardNoOpClickListener(CardDetailsActivity cardDetailsActivity) {
    }

    @Override
    public void onClick(View view) {
        // No operation
    }
}
