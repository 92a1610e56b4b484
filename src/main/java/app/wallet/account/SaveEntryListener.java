/*
 * Validates the add-entry dialog and stores a new account. The four fields are copied onto the
 * adapter and checked for blanks, leading spaces and email format. The entry is then inserted into
 * the adapter's table. The list is reloaded from storage, a new adapter on it is set on the
 * RecyclerView, and the dialog closes.
 */
package app.wallet.account;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.wallet.model.AccountItem;

public class SaveEntryListener implements View.OnClickListener {
    public final ItemAdapter owner;
    public final EditText titleField;
    public final EditText passwordField;
    public final EditText websiteField;
    public final EditText emailField;

    public SaveEntryListener(ItemAdapter owner, EditText titleField, EditText passwordField, EditText websiteField, EditText emailField) {
        this.owner = owner;
        this.titleField = titleField;
        this.passwordField = passwordField;
        this.websiteField = websiteField;
        this.emailField = emailField;
    }

    @Override
    public void onClick(View v) {
        owner.title = titleField.getText().toString();
        owner.password = passwordField.getText().toString();
        owner.website = websiteField.getText().toString();
        owner.email = emailField.getText().toString();

        // Title and password are required; if either is empty, a toast is shown and the method
        // returns before any later check.
        if (owner.title.equals("") || owner.password.equals("")) {
            Toast.makeText(owner.context, "Please input valid", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty website is stored as the text "null", which also keeps the charAt(0) check
        // below from failing on an empty string.
        if (owner.website.equals("")) owner.website = "null";
        // Each field that starts with a space gets its own error, so several fields can be flagged
        // at once before returning.
        if (owner.title.charAt(0) == ' ' || owner.email.startsWith(" ") || owner.website.charAt(0) == ' ') {
            if (owner.title.charAt(0) == ' ') titleField.setError("Title cannot start with space");
            if (owner.email.startsWith(" ")) emailField.setError("Email cannot start with space");
            if (owner.website.charAt(0) == ' ') websiteField.setError("Website cannot start with space");
            return;
        }
        if (!owner.isValidEmail(owner.email)) {
            emailField.setError("This is not a valid email format.\nPlease check your input");
            return;
        }

        // The stored entry carries the first letter of the title in upper case; for example,
        // "bank" gives 'B'.
        owner.helper.insert(
                new AccountItem(
                        owner.accountId,
                        owner.title,
                        owner.password,
                        owner.website,
                        owner.title.toUpperCase().charAt(0),
                        owner.type,
                        owner.email
                ),
                owner.tableName
        );
        owner.adapter = new ItemAdapter(
                owner.context,
                owner.accounts,
                owner.helper,
                owner.recyclerView,
                owner.tableName
        );
        owner.recyclerView.setAdapter(owner.adapter);
        owner.adapter.notifyDataSetChanged();
        // Reload the stored entries so the list shows the new one
        owner.accounts = owner.helper.getAccounts(owner.tableName);
        owner.adapter = new ItemAdapter(
                owner.context,
                owner.accounts,
                owner.helper,
                owner.recyclerView,
                owner.tableName
        );
        owner.recyclerView.setAdapter(owner.adapter);
        owner.adapter.notifyDataSetChanged();
        owner.adapter.notifyDataSetChanged();
        // Reached only after every check passes; each failed check above returns with the dialog
        // still open.
        owner.dialog.dismiss();
    }
}
