/*
 * Switches a password field between masked and visible text each time its eye icon is tapped, and
 * swaps the icon to match.
 */
package app.wallet.account;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.elrolix.gallery.calculator.R;

public class PasswordVisibilityListener implements View.OnClickListener {
    public final ItemAdapter owner;
    public final EditText passwordField;
    public final ImageView toggleIcon;

    public PasswordVisibilityListener(ItemAdapter owner, EditText passwordField, ImageView toggleIcon) {
        this.owner = owner;
        this.passwordField = passwordField;
        this.toggleIcon = toggleIcon;
    }

    @Override
    public void onClick(View v) {
        // The counter lives on the adapter, so every listener built from that adapter shares it;
        // odd counts show the text and even counts mask it. For example, the first tap makes it 1
        // and shows the text, and the second makes it 2 and masks it again.
        owner.toggleCount++;
        if (owner.toggleCount % 2 == 0) {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            toggleIcon.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.ic_visibility));
        } else {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            toggleIcon.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.ic_visibility_off));
        }
    }
}
