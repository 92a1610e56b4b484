/*
 * Robolectric test for the card detail screen. It adds a card through the wallet using
 * CardAdapterTest.fill and opens it from the card list. It then checks that the copy icon copies
 * the name and answers an empty name with a toast. It also checks that refresh reloads the saved
 * values, including the expiry line.
 */
package com.elrolix.gallery.calculator.wallet.activity;

import android.content.ClipboardManager;
import android.content.Context;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.wallet.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static app.wallet.account.CardAdapterTest.fill;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CardDetailsActivityTest {
    @Test
    public void showsCopiesAndRefreshesTheCard() {
        Main2Activity wallet = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // fill gives back a filled form whose OK button saves a card named Jo Doe.
        fill(wallet).findViewById(R.id.dialog_button_ok).performClick();
        // Lets the card list bind its new row before the row is clicked.
        idleMainLooper();
        wallet.cardList.getChildAt(0).performClick();
        CardDetailsActivity activity = Robolectric.buildActivity(CardDetailsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertEquals("Jo Doe", activity.nameView.getText().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.findViewById(R.id.wallet_card_copy).performClick();
        assertEquals("Jo Doe", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.nameView.setText("");
        activity.findViewById(R.id.wallet_card_copy).performClick();
        assertEquals("Error!!!\nNothing to copy.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.wallet_card_refresh).performClick();
        // The name cleared on screen comes back, so refresh reads the saved card again rather than
        // the views.
        assertEquals("Jo Doe", activity.nameView.getText().toString());
        assertEquals("Expires 07/2029", ((android.widget.TextView) activity.findViewById(R.id.wallet_card_expiry)).getText().toString());
    }
}
