/*
 * Robolectric test for the detail screen of an entry in the wallet's Others list. It opens the
 * second row of OthersFragment. It checks that the email icon copies, and that the password icon
 * refuses when there is nothing to copy. It also checks that the search icon opens
 * WebviewActivity, and that delete removes the entry, leaving only Mail in otherTable.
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

import app.account.ui.OthersFragment;
import app.vault.db.BankDbHelper;

import static app.wallet.account.ItemAdapterTest.startWithEntries;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
    @Test
    public void showsCopiesOpensAndDeletesTheEntry() {
        // startWithEntries from ItemAdapterTest returns a wallet whose lists already hold entries.
        Main2Activity wallet = startWithEntries();
        OthersFragment others = (OthersFragment) wallet.getSupportFragmentManager().findFragmentById(R.id.wallet_others);
        others.recyclerView.getChildAt(1).performClick();
        ViewActivity activity = Robolectric.buildActivity(ViewActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.findViewById(R.id.view_copy_email_IV).performClick();
        assertEquals("shop@mail.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.view_copy_IV).performClick();
        // The shown entry has no password, so the toast fires and the clipboard still holds the
        // email.
        assertEquals("Nothing to copy !!!", ShadowToast.getTextOfLatestToast());
        assertEquals("shop@mail.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.view_search_IV).performClick();
        assertEquals(WebviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.view_delete_BTN).performClick();
        // New helpers read otherTable straight from the database after the delete.
        assertEquals("Mail", new BankDbHelper(activity, "otherTable").getAccounts("otherTable").get(0).title);
        assertEquals(1, new BankDbHelper(activity, "otherTable").getAccounts("otherTable").size());
        assertTrue(activity.isFinishing());
    }
}
