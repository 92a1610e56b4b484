package app.wallet.account;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.elrolix.gallery.calculator.R;

/**
 * Eye toggle for the password field in the card dialog.
 */
public class CcvVisibilityListener implements View.OnClickListener{
    public final CardAdapter adapter;
    public final EditText passwordField;
    public final ImageView visibilityIcon;

    public CcvVisibilityListener(CardAdapter adapter, EditText passwordField, ImageView visibilityIcon) {
        this.adapter = adapter;
        this.passwordField = passwordField;
        this.visibilityIcon = visibilityIcon;
    }

    @Override
    public void onClick(View v) {
        // The counter lives on the adapter and starts at 0 with each dialog. Odd counts show the
        // text and even counts mask it, so the first tap shows it.
        adapter.passwordToggleCount++;
        if (adapter.passwordToggleCount % 2 == 0) {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            visibilityIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_visibility));
        } else {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            visibilityIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_visibility_off));
        }
    }
}
