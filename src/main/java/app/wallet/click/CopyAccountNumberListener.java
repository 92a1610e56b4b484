/*
 * Copies the account number shown on the bank view screen to the clipboard. The view's text is
 * first written back into the activity's accountNumber field, and that field is what gets copied,
 * followed by a confirmation toast.
 */
package app.wallet.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elrolix.gallery.calculator.wallet.activity.BankViewActivity;

/**
 * Copy action for the bank view screen. It reads and writes fields of the activity it was built
 * with.
 */
public class CopyAccountNumberListener implements View.OnClickListener {

    /**
     * The screen whose view is read and whose accountNumber field is overwritten.
     */
    public final BankViewActivity bankActivity;

    public CopyAccountNumberListener(BankViewActivity bankViewActivity) {
        this.bankActivity = bankViewActivity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) this.bankActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData;

        // An empty account number shows a toast and copies nothing.
        if (this.bankActivity.accountNumberView.getText().toString().equals("")) {
            Toast.makeText(this.bankActivity, "Nothing to copy !!!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Refreshed from the view on every tap, so the clip carries the text on screen at that
            // moment, and the activity field keeps that value afterwards.
            this.bankActivity.accountNumber = this.bankActivity.accountNumberView.getText().toString();
        }
        // The clip is labelled "pass" even though it holds an account number.
        clipData = ClipData.newPlainText("pass", this.bankActivity.accountNumber);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this.bankActivity, "Copied to clipboard !!!", Toast.LENGTH_SHORT).show();
    }
}
