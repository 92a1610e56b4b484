/*
 * Exercises the card dialog and card list on the wallet home. It covers adding a card, validation
 * that refuses bad input, and the row tap and popup actions. fill opens the add dialog and types a
 * valid card; each test then changes fields before pressing OK. Results are checked against the
 * card database and the list adapter's item count.
 */
package app.wallet.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.wallet.Main2Activity;
import com.elrolix.gallery.calculator.wallet.activity.CardDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CardAdapterTest {
    private Main2Activity wallet;
    private AlertDialog dialog;

    @Before
    public void start() {
        wallet = Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    /** Opens the card dialog from the wallet home and fills it with a valid card. */
    public static AlertDialog fill(Main2Activity wallet) {
        wallet.findViewById(R.id.wallet_add_card).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ids and values are parallel arrays: each value goes into the field whose id sits at the
        // same index, so both arrays must keep the same length and order.
        int[] ids = {R.id.wallet_card_number, R.id.wallet_card_name, R.id.wallet_card_pin, R.id.wallet_card_ccv, R.id.wallet_card_month, R.id.wallet_card_year};
        String[] values = {"4111111111111111", "Jo Doe", "1234", "123", "07", "2029"};
        for (int i = 0; i < ids.length; i++) ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        return dialog;
    }

    /**
     * Reads from the dialog field, so a test must assign dialog before calling this.
     */
    private EditText field(int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void addSavesAValidCardAndListsIt() {
        dialog = fill(wallet);
        // The eye buttons reveal the PIN and CCV; input type 145 is visible-password text.
        dialog.findViewById(R.id.wallet_card_pin_eye).performClick();
        dialog.findViewById(R.id.wallet_card_ccv_eye).performClick();
        assertEquals(145, field(R.id.wallet_card_pin).getInputType());
        assertEquals(145, field(R.id.wallet_card_ccv).getInputType());
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Jo Doe", wallet.cardDb.loadCards().get(0).nameOnCard);
        // The stored header is 'N', not the first letter of the name on the card.
        assertEquals('N', wallet.cardDb.loadCards().get(0).header);
        assertEquals(1, wallet.cardList.getAdapter().getItemCount());
    }

    @Test
    public void shortFieldsAndOutOfRangeDatesAreRefused() {
        dialog = fill(wallet);
        // A two-digit CCV fails: the toast reports invalid input, and the field itself carries the
        // error text.
        field(R.id.wallet_card_ccv).setText("12");
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals("Invalid Input. Please check details", ShadowToast.getTextOfLatestToast());
        assertEquals("CCV Number must be 3 digit", field(R.id.wallet_card_ccv).getError().toString());

        // Restoring a valid CCV isolates the month check, since 13 is outside 1 to 12.
        field(R.id.wallet_card_ccv).setText("123");
        field(R.id.wallet_card_month).setText("13");
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals("Enter a valid MONTH", field(R.id.wallet_card_month).getError().toString());
        // Neither refused attempt wrote a card.
        assertEquals(0, wallet.cardDb.loadCards().size());
    }

    @Test
    public void tapOrViewOpensDetailsAndLongPressOpensOnlyViewAndDelete() {
        // Adds the valid card in one chain; idling then lets the list lay out its row.
        fill(wallet).findViewById(R.id.dialog_button_ok).performClick();
        idleMainLooper();
        View row = wallet.cardList.getChildAt(0).findViewById(R.id.card_view);
        row.performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CardDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4111111111111111", intent.getStringExtra("cardNumber"));
        // The card's list position travels as the position extra.
        assertEquals(0, intent.getIntExtra("position", -1));
        idleMainLooper();
        wallet.cardList.getChildAt(0).findViewById(R.id.cv_option_IV).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.card_action_view));
        assertEquals(CardDetailsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        // The long press returns true, meaning it was handled, and its popup holds just two items,
        // delete among them.
        assertTrue(row.performLongClick());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, popup.getMenu().size());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.card_action_delete));
        // Confirming the dialog removes the card from both the database and the adapter.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertEquals(0, wallet.cardDb.loadCards().size());
        assertEquals(0, wallet.cardList.getAdapter().getItemCount());
    }
}
