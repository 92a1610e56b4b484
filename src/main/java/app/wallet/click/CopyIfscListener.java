/*
 * Copies the IFSC code shown on the bank view screen to the clipboard. The view's text is written
 * into the activity's ifscCode field, and that field is copied. An empty view shows a toast and
 * copies nothing.
 */
package app.wallet.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elrolix.gallery.calculator.wallet.activity.BankViewActivity;

public class CopyIfscListener implements View.OnClickListener {
    /**
     * The screen that provides ifscView and receives the ifscCode value.
     */
    public final BankViewActivity activity;

    public CopyIfscListener(BankViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        if(activity.ifscView.getText().toString().equals("")){
            Toast.makeText(activity,"Nothing to copy !!!", Toast.LENGTH_SHORT).show();
            return;
        }
        else
            activity.ifscCode = activity.ifscView.getText().toString();
        // The clip label is "pass". The clip text is the stored field, not the view text.
        ClipData clip = ClipData.newPlainText("pass", activity.ifscCode);
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity,"Copied to clipboard !!!", Toast.LENGTH_SHORT).show();

    }
}
