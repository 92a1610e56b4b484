/*
 * Switches the CCV field between masked and plain text on each tap of the eye icon, and swaps the
 * icon to match. The tap count lives on the CardAdapter, not on this listener, so the state
 * belongs to whichever dialog the adapter last opened.
 */
package app.wallet.account;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.elrolix.gallery.calculator.R;

/**
 * Eye toggle for the CCV field in the card dialog.
 */
public class CcvVisibilityListener implements View.OnClickListener{
    /**
     * Gives the shared counter and the Context used to load the icon drawables.
     */
    public final CardAdapter adapter;
    public final EditText ccvField;
    public final ImageView visibilityIcon;

    public CcvVisibilityListener(CardAdapter adapter, EditText ccvField, ImageView visibilityIcon) {
        this.adapter = adapter;
        this.ccvField = ccvField;
        this.visibilityIcon = visibilityIcon;
    }

    @Override
    public void onClick(View v) {
        // The counter lives on the adapter and starts at 0 with each dialog. Odd counts show the
        // text and even counts mask it, so the first tap shows it.
        adapter.ccvToggleCount++;
        // Example: taps one, two and three give counts 1, 2 and 3, so the field goes plain,
        // masked, plain.
        if (adapter.ccvToggleCount % 2 == 0) {
            ccvField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            visibilityIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_visibility));
        } else {
            ccvField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The crossed-eye icon shows while the text is readable; the open eye shows while it
            // is masked.
            visibilityIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_visibility_off));
        }
    }
}
