/*
 * Robolectric test of OthersFragment inside Main2Activity. It checks that the ad container holds
 * an AdView but is hidden, and that an entry inserted through the fragment's repository shows
 * after a pause and resume. It also checks that the add dialog refuses a form with only a title,
 * then saves a full one as a second row. The saved row is checked for its first-letter header, the
 * OTHERS type and the "null" website.
 */
package app.account.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.wallet.Main2Activity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.wallet.model.AccountItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OthersFragmentTest {
    @Test
    public void listsOtherEntriesWithoutTheAdAndAddsThroughTheDialog() {
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        OthersFragment others = (OthersFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.wallet_others);
        ViewGroup ad = others.rootView.findViewById(R.id.layoutViewAdd);
        assertTrue(ad.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, ad.getVisibility());
        others.repository.insert(new AccountItem(0, "Mail", "pw", "null", 'M', "OTHERS", "me@mail.com"), "otherTable");
        // The count is checked only after a pause and resume, so the list is expected to reload
        // when the activity resumes.
        controller.pause().resume();
        assertEquals(1, others.recyclerView.getAdapter().getItemCount());

        others.addButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_bank_name)).setText("Shop");
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        // With only a title filled in, OK must show this toast and leave the dialog open.
        assertEquals("Please input valid", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_bank_password)).setText("pw2");
        ((EditText) dialog.findViewById(R.id.dialog_bank_email)).setText("shop@mail.com");
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        // A complete form closes the dialog and adds the row at once.
        assertFalse(dialog.isShowing());
        assertEquals(2, others.recyclerView.getAdapter().getItemCount());
        // Index 1, because the new entry follows the inserted Mail entry in the repository's
        // order.
        AccountItem saved = others.repository.getAccounts("otherTable").get(1);
        assertEquals("Shop", saved.title);
        // 'S' is the first letter of "Shop", just as 'M' was given for "Mail".
        assertEquals('S', saved.header);
        assertEquals("OTHERS", saved.type);
        assertEquals("null", saved.website);
    }
}
