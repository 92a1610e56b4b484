/*
 * Copies the name shown on the card details screen to the system clipboard as plain text labelled
 * "name", with a toast reporting the result.
 */
package app.wallet.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elrolix.gallery.calculator.wallet.activity.CardDetailsActivity;

public class CardCopyClickListener implements View.OnClickListener {

    public final CardDetailsActivity cardActivity;

    public CardCopyClickListener(CardDetailsActivity cardDetailsActivity) {
        this.cardActivity = cardDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        String name = this.cardActivity.nameView.getText().toString();

        // An empty name copies nothing and only shows an error toast; a name made only of spaces
        // is still copied.
        if (name.equals("")) {
            Toast.makeText(this.cardActivity, "Error!!!\n" + "Nothing to copy.", Toast.LENGTH_SHORT).show();
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) this.cardActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("name", name);

        // setPrimaryClip replaces whatever the clipboard held before.
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this.cardActivity, "Copied to clipboard !!!", Toast.LENGTH_SHORT).show();
    }
}
