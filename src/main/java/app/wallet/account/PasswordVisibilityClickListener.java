package app.wallet.account;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.elrolix.gallery.calculator.R;

public class PasswordVisibilityClickListener implements View.OnClickListener {
    public final BankAccountAdapter adapter;
    public final EditText passwordField;
    public final ImageView iconView;

    public PasswordVisibilityClickListener(BankAccountAdapter adapter, EditText passwordField, ImageView iconView) {
        this.adapter = adapter;
        this.passwordField = passwordField;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View view) {
        // adapter.toggleCount is the password toggle counter that the adapter keeps for its dialog.
        // Even means hidden and odd means shown. Each update dialog starts it at 0, so the first
        // click makes it 1 and shows the password.
        adapter.toggleCount++;
        if (adapter.toggleCount % 2 == 0) {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iconView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_visibility));
        } else {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iconView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_visibility_off));
        }
    }
}
