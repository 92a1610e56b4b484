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
public class BankCopyClickListener implements View.OnClickListener {

    public final BankViewActivity bankActivity;

    public BankCopyClickListener(BankViewActivity bankViewActivity) {
        this.bankActivity = bankViewActivity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) this.bankActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData;

        // An empty account number shows a toast but does not end the click.
        if (this.bankActivity.accountNumberView.getText().toString().equals("")) {
            Toast.makeText(this.bankActivity, "Nothing to copy !!!", Toast.LENGTH_SHORT).show();
        } else {
            // A non-empty account number is only saved back into the activity. The clipboard gets
            // the password below.
            this.bankActivity.accountNumber = this.bankActivity.accountNumberView.getText().toString();
        }
        // The password is copied whether or not the account number field is empty.
        clipData = ClipData.newPlainText("pass", this.bankActivity.password);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this.bankActivity, "Copied to clipboard !!!", Toast.LENGTH_SHORT).show();
    }
}
