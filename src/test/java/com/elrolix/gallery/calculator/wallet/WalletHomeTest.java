/*
 * Robolectric tests for the wallet home screen. The first opens it from HomeActivity's "Wallet"
 * entry and checks that the bank list starts empty. It then inserts a row through the activity's
 * own BankDbHelper, and pauses and resumes so that the list reloads and shows the title and its
 * header letter. It also checks that the add button opens AddNewActivity. The second test loads
 * bank entries and fails if Robolectric's close guard reports a Cursor left open. entry() is
 * shared with other wallet tests.
 */
package com.elrolix.gallery.calculator.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.activities.HomeActivity;
import com.elrolix.gallery.calculator.wallet.activity.AddNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;

import app.vault.db.BankDbHelper;
import app.wallet.model.BankAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {
    /** A complete bank entry, as the add screen would save it. */
    public static BankAccount entry(String title, String password) {
        // The char passed after the website is title.charAt(0), so "Alpha" gets the header 'A'
        // that the list test below expects.
        return new BankAccount(0, title, password, "example.com", title.charAt(0), "Bank", "me@mail.com", "City Bank", "Savings", "1234", "IFSC1", "SWIFT1", "BR1");
    }

    @Test
    public void vaultHomeOpensWalletThatListsBankEntriesAndReloadsOnResume() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ViewGroup entries = home.findViewById(R.id.entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Entries are cast to TextView and matched by label; the loop clicks every entry whose
            // text is "Wallet".
            if (((TextView) entries.getChildAt(i)).getText().toString().equals("Wallet")) entries.getChildAt(i).performClick();
        }
        assertEquals(Main2Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity wallet = controller.get();
        assertEquals(0, wallet.bankList.getAdapter().getItemCount());
        wallet.bankDb.insertEntry(entry("Alpha", "pw"), "bankTable");
        // A row inserted straight into the database appears only after the list reloads on resume;
        // idleMainLooper then lets the adapter bind the row.
        controller.pause().resume();
        idleMainLooper();
        View row = wallet.bankList.getChildAt(0);
        assertEquals("Alpha", ((TextView) row.findViewById(R.id.cv_title_TV)).getText().toString());
        assertEquals("A", ((TextView) row.findViewById(R.id.cv_header_TV)).getText().toString());

        wallet.findViewById(R.id.wallet_add_bank).performClick();
        assertEquals(AddNewActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadingBankEntriesClosesItsCursor() {
        // Clears errors left over from earlier work, so only leaks from this load are checked.
        ShadowCloseGuard.reset();
        new BankDbHelper(RuntimeEnvironment.getApplication(), "bankTable").loadEntries("bankTable");
        // Close guard errors from other sources are allowed; only messages that name Cursor fail
        // the test.
        for (Throwable open : ShadowCloseGuard.getErrors()) assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
    }
}
