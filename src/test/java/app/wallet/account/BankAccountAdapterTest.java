package app.wallet.account;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.wallet.Main2Activity;
import com.elrolix.gallery.calculator.wallet.activity.BankViewActivity;
import com.elrolix.gallery.calculator.wallet.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.wallet.model.BankAccount;

import static com.elrolix.gallery.calculator.wallet.WalletHomeTest.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class BankAccountAdapterTest {
    private Main2Activity wallet;

    @Before
    public void start() {
        // This first activity is only created, not resumed, and serves to reach its bankDb. The
        // second build with setup() then reads the three rows from that database. Alpha gets an
        // empty password; Beta and Gamma get "pw".
        wallet = Robolectric.buildActivity(Main2Activity.class).create().get();
        wallet.bankDb.insertEntry(entry("Alpha", ""), "bankTable");
        wallet.bankDb.insertEntry(entry("Beta", "pw"), "bankTable");
        wallet.bankDb.insertEntry(entry("Gamma", "pw"), "bankTable");
        wallet = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Runs the work posted to the main looper so the list's rows are laid out before
        // getChildAt reads them.
        idleMainLooper();
    }

    private void menu(int row, int action, boolean longPress) {
        if (longPress) wallet.bankList.getChildAt(row).findViewById(R.id.card_view).performLongClick();
        else wallet.bankList.getChildAt(row).findViewById(R.id.cv_option_IV).performClick();
        // This is the most recently shown popup, so it must be read right after the press that
        // opened it.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(action));
        idleMainLooper();
    }

    @Test
    public void tapAndViewOpenTheEntryWithItsExtras() {
        // Row 1 is Beta, the second entry inserted. Its list position travels as positionValue and
        // the table name as TABLE_NAME.
        wallet.bankList.getChildAt(1).findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BankViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("positionValue", -1));
        assertEquals("Beta", intent.getStringExtra("title"));
        assertEquals("1234", intent.getStringExtra("ano"));
        assertEquals("bankTable", intent.getStringExtra("TABLE_NAME"));
        idleMainLooper();
        menu(1, R.id.card_action_view, true);
        // Each getNextStartedActivity call consumes one intent, so this read sees only what the
        // view action started.
        assertEquals("1234", shadowOf(wallet).getNextStartedActivity().getStringExtra("ano"));
    }

    @Test
    public void copyActionsCopyTheirFieldOrSayItIsEmpty() {
        ClipboardManager clipboard = (ClipboardManager) wallet.getSystemService(Context.CLIPBOARD_SERVICE);
        // Alpha was stored with an empty password, so copying it shows an error toast and leaves
        // the clipboard with no primary clip.
        menu(0, R.id.card_action_copy_password, true);
        assertEquals("Error !!! No password found", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());
        // Copy email works from the options icon as well as from a long press.
        menu(0, R.id.card_action_copy_email, false);
        assertEquals("me@mail.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteAsksThenRemovesTheRow() {
        menu(1, R.id.card_action_delete, false);
        // Delete asks first; only the dialog's positive button removes the row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        // With Beta gone, the list holds two rows and Gamma moves from index 2 to index 1 in the
        // table.
        assertEquals(2, wallet.bankList.getAdapter().getItemCount());
        assertEquals("Gamma", wallet.bankDb.loadEntries("bankTable").get(1).title);
    }

    @Test
    public void updateSavesEveryFieldInItsColumn() {
        menu(2, R.id.card_action_update, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_bank_name)).setText("Zeta");
        ((EditText) dialog.findViewById(R.id.dialog_ifsc)).setText("IFSC9");
        // Tapping the eye sets the password field's input type to 145, which is TYPE_CLASS_TEXT
        // (1) plus TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (144), so the password is shown.
        dialog.findViewById(R.id.dialog_visibility_IV).performClick();
        assertEquals(145, ((EditText) dialog.findViewById(R.id.dialog_bank_password)).getInputType());
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        // Only the name and IFSC were edited. The header follows the new title's first letter, and
        // every other column keeps its old value, so each field is written to its own column.
        BankAccount saved = wallet.bankDb.loadEntries("bankTable").get(2);
        assertEquals("Zeta", saved.title);
        assertEquals('Z', saved.header);
        assertEquals("Bank", saved.type);
        assertEquals("pw", saved.password);
        assertEquals("City Bank", saved.bankName);
        assertEquals("Savings", saved.accountType);
        assertEquals("1234", saved.accountNumber);
        assertEquals("IFSC9", saved.ifsc);
        assertEquals("BR1", saved.branchCode);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void visitSiteOpensTheWebView() {
        // Row 0 is Alpha; visiting its site opens WebviewActivity with the address as the url
        // extra.
        menu(0, R.id.card_action_visit_site, false);
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.example.com", intent.getStringExtra("url"));
    }
}
