/*
 * Robolectric tests for the bank entry detail screen. Setup inserts two entries through one wallet
 * activity's BankDbHelper, then starts a second wallet activity whose list loads both rows. It
 * taps the second row ("Beta") and starts BankViewActivity with the intent that the tap produced.
 * The tests cover the copy icons, the website icon opening WebviewActivity, deleting, and the edit
 * dialog, which saves nothing while the email is invalid.
 */
package com.elrolix.gallery.calculator.wallet.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.wallet.Main2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.vault.db.BankDbHelper;

import static com.elrolix.gallery.calculator.wallet.WalletHomeTest.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class BankViewActivityTest {
    private BankViewActivity activity;
    private BankDbHelper db;

    @Before
    public void open() {
        // Only created, not resumed, because it is used just to reach its helper and seed the
        // table before the second wallet is built.
        Main2Activity wallet = Robolectric.buildActivity(Main2Activity.class).create().get();
        db = wallet.bankDb;
        db.insertEntry(entry("Alpha", "pw"), "bankTable");
        db.insertEntry(entry("Beta", "secret"), "bankTable");
        wallet = Robolectric.buildActivity(Main2Activity.class).setup().get();
        idleMainLooper();
        // Child 1 is Beta, the second insert; later checks rely on its values, such as the
        // password "secret".
        wallet.bankList.getChildAt(1).performClick();
        activity = Robolectric.buildActivity(BankViewActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    @Test
    public void copyIconsCopyTheirOwnFieldAndNothingWhenEmpty() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.findViewById(R.id.acnosearch).performClick();
        // The account-number icon copies "1234", the value that entry() stores for every bank.
        assertEquals("1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.view_copy_IV).performClick();
        assertEquals("secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Clearing the shown IFSC text makes its copy icon refuse, and the clipboard keeps
        // "secret". This shows the icon copies what the view shows.
        activity.ifscView.setText("");
        activity.findViewById(R.id.ifscsearch).performClick();
        assertEquals("Nothing to copy !!!", ShadowToast.getTextOfLatestToast());
        assertEquals("secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void websiteIconOpensThePageInTheWebView() {
        activity.findViewById(R.id.view_browse_IV).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.example.com", intent.getStringExtra("url"));
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        // The WebView is taken as the first child of the content root, so the screen must use it
        // as its whole content view.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.example.com", shadowOf(view).getLastLoadedUrl());
        // A WebViewClient is set, so pages opened from links load inside this view rather than in
        // a browser.
        assertNotNull(shadowOf(view).getWebViewClient());
    }

    @Test
    public void deleteRemovesTheEntryAndGoesBack() {
        activity.findViewById(R.id.view_delete_BTN).performClick();
        // Alpha is left as the only row, so delete removed the entry shown on screen and not the
        // first row.
        assertEquals(1, db.loadEntries("bankTable").size());
        assertEquals("Alpha", db.loadEntries("bankTable").get(0).title);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editShowsNewValuesOnlyWhenSaved() {
        activity.findViewById(R.id.view_edit_BTN).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_bank_name)).setText("Omega");
        ((EditText) dialog.findViewById(R.id.dialog_bank_email)).setText("not an email");
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        // An invalid email blocks the save: both the screen and row 1 in the database still read
        // Beta.
        assertEquals("Beta", ((TextView) activity.findViewById(R.id.view_title_TV)).getText().toString());
        assertEquals("Beta", db.loadEntries("bankTable").get(1).title);

        ((EditText) dialog.findViewById(R.id.dialog_bank_email)).setText("new@mail.com");
        // OK is tapped again on the same dialog, now with a valid email, and this saves the title
        // typed earlier as well.
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals("Omega", ((TextView) activity.findViewById(R.id.view_title_TV)).getText().toString());
        assertEquals("new@mail.com", db.loadEntries("bankTable").get(1).email);
        // Fields not changed in the dialog keep their stored values.
        assertEquals("City Bank", db.loadEntries("bankTable").get(1).bankName);
        // The dialog closes only after the successful save.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editAcceptsAnEmailWithASubdomainOrCapitals() {
        activity.findViewById(R.id.view_edit_BTN).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_bank_email)).setText("Jo@Mail.example.co.uk");
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        // A chain of subdomains and capital letters is accepted and stored unchanged.
        assertEquals("Jo@Mail.example.co.uk", db.loadEntries("bankTable").get(1).email);
    }
}
