package app.wallet.account;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.wallet.model.BankAccount;

public class SaveAccountClickListener implements View.OnClickListener {

    public final BankAccountAdapter adapter;
    public final EditText titleField;
    public final EditText typeField;
    public final EditText websiteField;
    public final EditText emailField;
    public final EditText passwordField;
    public final EditText bankNameField;
    public final EditText accountTypeField;
    public final EditText accountNumberField;
    public final EditText ifscField;
    public final EditText swiftCodeField;

    public SaveAccountClickListener(BankAccountAdapter adapter, EditText titleField, EditText typeField, EditText websiteField, EditText emailField, EditText passwordField, EditText bankNameField, EditText accountTypeField, EditText accountNumberField, EditText ifscField, EditText swiftCodeField) {
        this.adapter = adapter;
        this.titleField = titleField;
        this.typeField = typeField;
        this.websiteField = websiteField;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.bankNameField = bankNameField;
        this.accountTypeField = accountTypeField;
        this.accountNumberField = accountNumberField;
        this.ifscField = ifscField;
        this.swiftCodeField = swiftCodeField;
    }

    @Override
    public void onClick(View v) {
        // Each field's text goes into an adapter member with an unrelated name, such as the title
        // into month. The BankAccount constructor below depends on this mapping.
        adapter.month = titleField.getText().toString();
        adapter.accountName = typeField.getText().toString();
        adapter.pin = websiteField.getText().toString();
        adapter.email = emailField.getText().toString();
        adapter.cardNumber = passwordField.getText().toString();
        adapter.ccv = bankNameField.getText().toString();
        adapter.year = accountTypeField.getText().toString();
        adapter.branchCode = accountNumberField.getText().toString();
        adapter.swiftCode = ifscField.getText().toString();
        adapter.accountNumber = swiftCodeField.getText().toString();

        // Every field except website and email must be non-empty. This guarantees that charAt(0)
        // on month cannot go out of range.
        if (adapter.month.equals("") || adapter.accountName.equals("") || adapter.cardNumber.equals("") || adapter.ccv.equals("") || adapter.year.equals("") || adapter.branchCode.equals("") || adapter.swiftCode.equals("") || adapter.accountNumber.equals("")) {
            Toast.makeText(adapter.context, "Please input valid", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty website is stored as the text "null".
        if (adapter.pin.equals("")) {
            adapter.pin = "null";
        }

        // After the "null" substitution, pin is never empty, so its charAt(0) is in range. Email
        // may be empty, so startsWith is used for it.
        if (adapter.month.charAt(0) == ' ' || adapter.email.startsWith(" ") || adapter.pin.charAt(0) == ' ') {
            // Each offending field gets its own error. Nothing is saved and the dialog stays open.
            if (adapter.month.charAt(0) == ' ') {
                titleField.setError("Title cannot start with space");
            }
            if (adapter.email.startsWith(" ")) {
                emailField.setError("Email cannot start with space");
            }
            if (adapter.pin.charAt(0) == ' ') {
                websiteField.setError("Website cannot start with space");
            }
        } else if (adapter.isValidEmail(adapter.email)) {
            // accountId and accountType come from the adapter, not the form. The fifth argument is
            // the uppercased first letter of the title.
            BankAccount bankAccount = new BankAccount(adapter.accountId, adapter.month, adapter.accountName, adapter.pin, adapter.month.toUpperCase().charAt(0), adapter.accountType, adapter.email, adapter.cardNumber, adapter.ccv, adapter.year, adapter.branchCode, adapter.swiftCode, adapter.accountNumber);
            adapter.bankDb.updateEntry(bankAccount, adapter.tableName);
            // This first adapter wraps the list from before the update. The reload below and the
            // second adapter make the RecyclerView show the saved values.
            adapter.dialog = new BankAccountAdapter(adapter.context, adapter.accounts, adapter.bankDb, adapter.recyclerView, adapter.tableName);
            adapter.recyclerView.setAdapter(adapter.dialog);
            adapter.dialog.notifyDataSetChanged();
            adapter.accounts = adapter.bankDb.loadEntries(adapter.tableName);
            adapter.dialog = new BankAccountAdapter(adapter.context, adapter.accounts, adapter.bankDb, adapter.recyclerView, adapter.tableName);
            adapter.recyclerView.setAdapter(adapter.dialog);
            adapter.dialog.notifyDataSetChanged();
            adapter.dialog.notifyDataSetChanged();
            // The dialog closes only after a successful save.
            adapter.alertDialog.dismiss();
        } else {
            emailField.setError("This is not a valid email format.\nPlease check your input");
        }
    }
}
