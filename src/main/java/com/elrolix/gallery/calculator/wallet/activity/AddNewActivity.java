/*
 * Collects a new bank account from a form and stores it. onCreate sets up an up-navigation
 * toolbar, a password visibility toggle and OK and Cancel buttons. OK runs saveAccount, which
 * reads each field through text and validates the input. On success it inserts one row into
 * bankTable and finishes, so the wallet list can show the row when it resumes. Invalid input keeps
 * the screen open and shows a toast or field errors.
 */
package com.elrolix.gallery.calculator.wallet.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrolix.gallery.calculator.R;

import app.vault.db.BankDbHelper;
import app.wallet.account.BankAccountAdapter;
import app.wallet.model.BankAccount;

/**
 * Screen for the activity_add_new layout, with a toolbar set up the same way as the bank view
 * screen. It holds the fields of bank_layout and saves them as a new bankTable row.
 */
public class AddNewActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back button, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setPopupTheme(2131689789);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        ((TextView) findViewById(R.id.dialog_title)).setText("Add Bank Account");
        EditText passwordInput = findViewById(R.id.dialog_bank_password);
        ImageView visibilityIcon = findViewById(R.id.dialog_visibility_IV);
        visibilityIcon.setOnClickListener(v -> {
            // The toggle reads its state from the field's current input type rather than from a
            // stored flag. If the type is exactly text plus visible-password, the tap hides the
            // password and shows ic_visibility. Any other type counts as hidden, so the tap makes
            // the password visible.
            boolean shown = passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | (shown ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
            visibilityIcon.setImageResource(shown ? R.drawable.ic_visibility : R.drawable.ic_visibility_off);
        });
        findViewById(R.id.dialog_button_ok).setOnClickListener(v -> saveAccount());
        findViewById(R.id.dialog_button_cancel).setOnClickListener(v -> finish());
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    /** Checks the fields as SaveAccountClickListener does, then inserts one row and closes. */
    public void saveAccount() {
        String title = text(R.id.dialog_bank_name), password = text(R.id.dialog_bank_password), website = text(R.id.dialog_bank_website), email = text(R.id.dialog_bank_email);
        String bankName = text(R.id.dialog_bank_namee), accountType = text(R.id.dialog_actype), accountNumber = text(R.id.dialog_acno), ifsc = text(R.id.dialog_ifsc), swiftCode = text(R.id.dialog_swcode), branchCode = text(R.id.dialog_brcode);
        // Website and email are not in this required list. An empty website becomes the text
        // "null" below, and an empty email goes on to the email format check.
        if (title.equals("") || password.equals("") || bankName.equals("") || accountType.equals("") || accountNumber.equals("") || ifsc.equals("") || swiftCode.equals("") || branchCode.equals("")) {
            Toast.makeText(this, "Please input valid", Toast.LENGTH_SHORT).show();
            return;
        }
        if (website.equals("")) {
            // Storing the word "null" also gives the charAt(0) test below a first character to
            // read.
            website = "null";
        }
        // Each field that starts with a space gets its own error, and nothing is saved in this
        // branch.
        if (title.charAt(0) == ' ' || email.startsWith(" ") || website.charAt(0) == ' ') {
            if (title.charAt(0) == ' ') {
                ((EditText) findViewById(R.id.dialog_bank_name)).setError("Title cannot start with space");
            }
            if (email.startsWith(" ")) {
                ((EditText) findViewById(R.id.dialog_bank_email)).setError("Email cannot start with space");
            }
            if (website.charAt(0) == ' ') {
                ((EditText) findViewById(R.id.dialog_bank_website)).setError("Website cannot start with space");
            }
        } else if (BankAccountAdapter.isValidEmail(email)) {
            // Id 0 is passed for the new row. The fifth argument is the upper-cased first letter
            // of the title, so "savings" gives 'S', and the type is fixed to "Bank".
            new BankDbHelper(this, "bankTable").insertEntry(new BankAccount(0, title, password, website, title.toUpperCase().charAt(0), "Bank", email, bankName, accountType, accountNumber, ifsc, swiftCode, branchCode), "bankTable");
            finish();
        } else {
            ((EditText) findViewById(R.id.dialog_bank_email)).setError("This is not a valid email format.\nPlease check your input");
        }
    }
}
