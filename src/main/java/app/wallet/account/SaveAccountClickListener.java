/*
 * Saves an edited bank account from the update dialog. On click it copies each form field's text
 * into the adapter's fields and rejects empty required fields with a toast. It then checks that
 * the title, email and website don't start with a space and that the email passes the adapter's
 * check. Only when all checks pass does it write the entry to the table, rebind the list to a new
 * adapter and close the dialog. On any failure the dialog stays open, with an error shown on the
 * field concerned.
 */
package app.wallet.account;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.wallet.model.BankAccount;

public class SaveAccountClickListener implements View.OnClickListener {

    public final BankAccountAdapter adapter;
    public final EditText titleField;
    public final EditText passwordField;
    public final EditText websiteField;
    public final EditText emailField;
    public final EditText bankNameField;
    public final EditText accountTypeField;
    public final EditText accountNumberField;
    public final EditText ifscField;
    public final EditText swiftCodeField;
    public final EditText branchCodeField;

    public SaveAccountClickListener(BankAccountAdapter adapter, EditText titleField, EditText passwordField, EditText websiteField, EditText emailField, EditText bankNameField, EditText accountTypeField, EditText accountNumberField, EditText ifscField, EditText swiftCodeField, EditText branchCodeField) {
        this.adapter = adapter;
        this.titleField = titleField;
        this.passwordField = passwordField;
        this.websiteField = websiteField;
        this.emailField = emailField;
        this.bankNameField = bankNameField;
        this.accountTypeField = accountTypeField;
        this.accountNumberField = accountNumberField;
        this.ifscField = ifscField;
        this.swiftCodeField = swiftCodeField;
        this.branchCodeField = branchCodeField;
    }

    @Override
    public void onClick(View v) {
        // The text is kept on the adapter rather than in locals, so the checks below and the new
        // BankAccount read it from there.
        adapter.title = titleField.getText().toString();
        adapter.password = passwordField.getText().toString();
        adapter.website = websiteField.getText().toString();
        adapter.email = emailField.getText().toString();
        adapter.bankName = bankNameField.getText().toString();
        adapter.accountType = accountTypeField.getText().toString();
        adapter.accountNumber = accountNumberField.getText().toString();
        adapter.ifsc = ifscField.getText().toString();
        adapter.swiftCode = swiftCodeField.getText().toString();
        adapter.branchCode = branchCodeField.getText().toString();

        // Every field except website and email must be non-empty. This guarantees that charAt(0)
        // on title cannot go out of range.
        if (adapter.title.equals("") || adapter.password.equals("") || adapter.bankName.equals("") || adapter.accountType.equals("") || adapter.accountNumber.equals("") || adapter.ifsc.equals("") || adapter.swiftCode.equals("") || adapter.branchCode.equals("")) {
            // Returning here leaves the dialog open so the missing fields can be filled in.
            Toast.makeText(adapter.context, "Please input valid", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty website is stored as the text "null".
        if (adapter.website.equals("")) {
            adapter.website = "null";
        }

        // After the "null" substitution, website is never empty, so its charAt(0) is in range. Email
        // may be empty, so startsWith is used for it.
        if (adapter.title.charAt(0) == ' ' || adapter.email.startsWith(" ") || adapter.website.charAt(0) == ' ') {
            // Each check sets its own error, so a title and an email that both start with a space
            // are flagged at the same time.
            if (adapter.title.charAt(0) == ' ') {
                titleField.setError("Title cannot start with space");
            }
            if (adapter.email.startsWith(" ")) {
                emailField.setError("Email cannot start with space");
            }
            if (adapter.website.charAt(0) == ' ') {
                websiteField.setError("Website cannot start with space");
            }
        } else if (adapter.isValidEmail(adapter.email)) {
            // accountId and type come from the adapter, not the form. The fifth argument is
            // the uppercased first letter of the title.
            BankAccount bankAccount = new BankAccount(adapter.accountId, adapter.title, adapter.password, adapter.website, adapter.title.toUpperCase().charAt(0), adapter.type, adapter.email, adapter.bankName, adapter.accountType, adapter.accountNumber, adapter.ifsc, adapter.swiftCode, adapter.branchCode);
            // The update goes to the adapter's table name, the same table the list is loaded from
            // below.
            adapter.bankDb.updateEntry(bankAccount, adapter.tableName);
            // This first adapter is built over the accounts list as it was before the update was
            // written.
            adapter.bankAdapter = new BankAccountAdapter(adapter.context, adapter.accounts, adapter.bankDb, adapter.recyclerView, adapter.tableName);
            adapter.recyclerView.setAdapter(adapter.bankAdapter);
            adapter.bankAdapter.notifyDataSetChanged();
            // Reloading after updateEntry lets the second adapter show the values that were just
            // saved.
            adapter.accounts = adapter.bankDb.loadEntries(adapter.tableName);
            adapter.bankAdapter = new BankAccountAdapter(adapter.context, adapter.accounts, adapter.bankDb, adapter.recyclerView, adapter.tableName);
            adapter.recyclerView.setAdapter(adapter.bankAdapter);
            adapter.bankAdapter.notifyDataSetChanged();
            adapter.bankAdapter.notifyDataSetChanged();
            // The dialog closes only on this success path; every other branch leaves it open.
            adapter.alertDialog.dismiss();
        } else {
            // This error is reached only when the title, email and website all start with a
            // character other than a space, and the email fails the adapter's check.
            emailField.setError("This is not a valid email format.\nPlease check your input");
        }
    }
}
