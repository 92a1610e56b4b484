/*
 * Switches the PIN field between masked and plain text on each tap of its eye icon, and changes
 * the icon to match. The count is stored on the CardAdapter, so it belongs to the dialog that
 * adapter last opened, and the field and icon given at construction are the only views it touches.
 */
package app.wallet.account;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.elrolix.gallery.calculator.R;

/**
 * The same toggle for the PIN field. It uses pinToggleCount, so it runs apart from the CCV
 * toggle.
 */
public class PinVisibilityListener implements View.OnClickListener{
    /**
     * Holds pinToggleCount and the Context used for the drawables.
     */
    public final CardAdapter adapter;
    public final EditText pinField;
    public final ImageView visibilityIcon;

    public PinVisibilityListener(CardAdapter adapter, EditText pinField, ImageView visibilityIcon) {
        this.adapter = adapter;
        this.pinField = pinField;
        this.visibilityIcon = visibilityIcon;
    }

    @Override
    public void onClick(View v) {
        // Odd counts show the PIN and even counts mask it; the count lives on the adapter and
        // starts at 0 with each dialog.
        adapter.pinToggleCount++;
        // Example: a second tap makes the count 2, so the PIN is masked again.
        if (adapter.pinToggleCount % 2 == 0) {
            pinField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            visibilityIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_visibility));
        } else {
            pinField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The crossed-eye icon marks the state where the PIN is readable.
            visibilityIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_visibility_off));
        }
    }
}
