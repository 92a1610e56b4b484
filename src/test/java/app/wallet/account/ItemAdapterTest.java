/*
 * Covers the otherTable list shown by OthersFragment on the wallet home. It tests the row tap and
 * the popup's update, delete, copy and visit-site actions. startWithEntries writes two entries
 * straight into the database before the activity exists, so the fragment's list loads them on
 * setup. The menu helper opens a row's popup by long press or by the options icon, then fires the
 * chosen item on the popup's listener. Results are read back from the fragment's repository, its
 * RecyclerView and the clipboard.
 */
package app.wallet.account;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.wallet.Main2Activity;
import com.elrolix.gallery.calculator.wallet.activity.ViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.account.ui.OthersFragment;
import app.vault.db.BankDbHelper;
import app.wallet.model.AccountItem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {
    private Main2Activity wallet;
    private OthersFragment others;

    /** Two entries of otherTable, listed on the wallet home. */
    public static Main2Activity startWithEntries() {
        BankDbHelper db = new BankDbHelper(org.robolectric.RuntimeEnvironment.getApplication(), "otherTable");
        // Mail has password pw; Shop has an empty password, which the copy test relies on.
        db.insert(new AccountItem(0, "Mail", "pw", "mail.com", 'M', "OTHERS", "me@mail.com"), "otherTable");
        db.insert(new AccountItem(0, "Shop", "", "shop.com", 'S', "OTHERS", "shop@mail.com"), "otherTable");
        // The entries are inserted before this build, so the list shows them without any refresh.
        Main2Activity wallet = Robolectric.buildActivity(Main2Activity.class).setup().get();
        idleMainLooper();
        return wallet;
    }

    @Before
    public void start() {
        wallet = startWithEntries();
        // The fragment is found by its container id in the activity's layout.
        others = (OthersFragment) wallet.getSupportFragmentManager().findFragmentById(R.id.wallet_others);
    }

    private void menu(int row, int action, boolean longPress) {
        if (longPress) others.recyclerView.getChildAt(row).findViewById(R.id.card_view).performLongClick();
        else others.recyclerView.getChildAt(row).findViewById(R.id.cv_option_IV).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(action));
        idleMainLooper();
    }

    @Test
    public void tapAndViewOpenTheEntryWithItsExtras() {
        others.recyclerView.getChildAt(1).findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("positionValue", -1));
        assertEquals("Shop", intent.getStringExtra("title"));
        // Entries from this table open ViewActivity, with otherTable passed as TABLE_NAME.
        assertEquals("otherTable", intent.getStringExtra("TABLE_NAME"));
        idleMainLooper();
        menu(1, R.id.card_action_view, false);
        assertEquals("Shop", shadowOf(wallet).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void updateReplacesTheRowInPlace() {
        menu(0, R.id.card_action_update, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title names the entry's type, OTHERS.
        assertEquals("Update OTHERS Account", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_bank_name)).setText("Post");
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        // The count stays at 2 and row 0 now reads Post, so an update replaces the entry instead
        // of adding one.
        assertEquals(2, others.repository.getAccounts("otherTable").size());
        assertEquals("Post", others.repository.getAccounts("otherTable").get(0).title);
    }

    @Test
    public void deleteAsksThenRemovesTheRow() {
        // Deleting Mail at row 0 leaves Shop as the only entry.
        menu(0, R.id.card_action_delete, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertEquals(1, others.recyclerView.getAdapter().getItemCount());
        assertEquals("Shop", others.repository.getAccounts("otherTable").get(0).title);
    }

    @Test
    public void copyAndVisitSiteUseTheEntry() {
        ClipboardManager clipboard = (ClipboardManager) wallet.getSystemService(Context.CLIPBOARD_SERVICE);
        menu(0, R.id.card_action_copy_password, true);
        assertEquals("pw", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Shop's password is empty, so the clipboard still holds Mail's pw from the previous step.
        menu(1, R.id.card_action_copy_password, true);
        assertEquals("pw", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(1, R.id.card_action_copy_email, true);
        assertEquals("shop@mail.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(1, R.id.card_action_visit_site, true);
        assertEquals("http://www.shop.com", shadowOf(wallet).getNextStartedActivity().getStringExtra("url"));
    }
}
