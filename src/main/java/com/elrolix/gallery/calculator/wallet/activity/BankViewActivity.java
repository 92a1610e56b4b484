/*
 * Shows one stored bank account whose values arrive as Intent extras, with buttons to copy fields,
 * open its website, delete it or edit it. onCreate copies the extras into public fields, binds the
 * views, and gives each button a listener built with this activity. deleteAccount and loadAccount
 * both reload the whole table and pick the row by its index, so position must match the order that
 * loadEntries returns. Editing goes from loadAccount to showEditDialog to the OK handler, which
 * validates the input, calls updateAccount and refreshes the text views.
 */
package com.elrolix.gallery.calculator.wallet.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.vault.db.BankDbHelper;
import app.wallet.model.BankAccount;
import app.wallet.click.BankRefreshListener;
import app.wallet.click.CopyAccountNumberListener;
import app.wallet.click.CopyAccountTypeListener;
import app.wallet.click.CopyBranchCodeListener;
import app.wallet.click.CopyBankEmailListener;
import app.wallet.click.CopyBankNameListener;
import app.wallet.click.CopyBankPasswordListener;
import app.wallet.click.CopyIfscListener;
import app.wallet.click.CopySwiftCodeListener;
import app.wallet.click.DeleteClickListener;
import app.wallet.click.BrowseBankWebsiteListener;
import app.wallet.click.OpenBankWebsiteListener;

import com.elrolix.gallery.calculator.R;

import java.util.ArrayList;
import java.util.List;

public class BankViewActivity extends AppCompatActivity {

    public TextView titleView, websiteView, passwordView, emailView, bankNameView, accountTypeView, accountNumberView, ifscView, swiftView, branchCodeView;
    public ImageView searchIcon, browseIcon, copyIcon, copyEmailIcon, copyBankIcon, accountTypeSearchIcon, accountNumberSearchIcon, ifscSearchIcon, swiftSearchIcon, branchSearchIcon;
    /**
     * Replaced by a fresh load in deleteAccount and in loadAccount.
     */
    public List<BankAccount> accounts;
    public BankDbHelper database;
    /**
     * Set by loadAccount and read by showEditDialog to fill the form.
     */
    public BankAccount selectedAccount;
    public Button deleteButton, editButton;
    /**
     * Hold the current values. They start as the Intent extras, and the edit dialog's OK handler
     * overwrites them before updateAccount builds the row from them.
     */
    public String title, website, password, type, tableName, email, bankName, accountType, accountNumber, ifscCode, swiftCode, branchCode;
    /**
     * position is an index into the list that loadEntries returns, and it becomes -1 if the extra
     * is missing. A flag of 1 hides the button row. toggleCount counts taps on the password icon
     * in the edit dialog.
     */
    public int position = 0, flag, toggleCount = 0;
    /**
     * The edit dialog that is showing. updateAccount and the Cancel button dismiss it through this
     * field.
     */
    public AlertDialog dialog;
    public LinearLayout buttonLayout;

    /**
     * Copied from selectedAccount in showEditDialog and used as the id of the BankAccount that
     * updateAccount builds.
     */
    public int entryId = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankview_layout);

        copyBankIcon = findViewById(R.id.bankcopy);
        accountTypeSearchIcon = findViewById(R.id.actypesearch);
        accountNumberSearchIcon = findViewById(R.id.acnosearch);
        ifscSearchIcon = findViewById(R.id.ifscsearch);
        swiftSearchIcon = findViewById(R.id.swiftsearch);
        branchSearchIcon = findViewById(R.id.brsearch);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setPopupTheme(2131689789);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Get the data passed from the previous activity
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        website = intent.getStringExtra("website");
        password = intent.getStringExtra("password");
        position = intent.getIntExtra("positionValue", -1);
        type = intent.getStringExtra("type");
        // The table name chooses the table for the helper and is passed again to every load,
        // delete and update call.
        tableName = intent.getStringExtra("TABLE_NAME");
        email = intent.getStringExtra("email");
        bankName = intent.getStringExtra("bname");
        accountType = intent.getStringExtra("atype");
        accountNumber = intent.getStringExtra("ano");
        ifscCode = intent.getStringExtra("ifsc");
        swiftCode = intent.getStringExtra("swcode");
        branchCode = intent.getStringExtra("bcode");
        flag = intent.getIntExtra("flag", 0);

        accounts = new ArrayList<>();
        database = new BankDbHelper(this, tableName);

        titleView = findViewById(R.id.view_title_TV);
        websiteView = findViewById(R.id.view_website_TV);
        passwordView = findViewById(R.id.view_password_TV);
        emailView = findViewById(R.id.view_email_TV);
        searchIcon = findViewById(R.id.view_search_IV);
        browseIcon = findViewById(R.id.view_browse_IV);
        copyIcon = findViewById(R.id.view_copy_IV);
        copyEmailIcon = findViewById(R.id.view_copy_email_IV);
        deleteButton = findViewById(R.id.view_delete_BTN);
        editButton = findViewById(R.id.view_edit_BTN);
        bankNameView = findViewById(R.id.bankname);
        accountTypeView = findViewById(R.id.actype);
        accountNumberView = findViewById(R.id.acno);
        ifscView = findViewById(R.id.ifsccode);
        swiftView = findViewById(R.id.swiftcode);
        branchCodeView = findViewById(R.id.brcode);
        buttonLayout = findViewById(R.id.button_LAYOUT);
        // A flag of 1 hides button_LAYOUT, which leaves a view-only screen. Any other value,
        // including the default 0, keeps it visible.
        if (flag == 1) {
            buttonLayout.setVisibility(View.GONE);
        }

        // Each listener gets this activity rather than copies of the text, so later updates to the
        // public fields can still be reached from it.
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        editButton.setOnClickListener(new BankRefreshListener(this));
        searchIcon.setOnClickListener(new OpenBankWebsiteListener(this));
        browseIcon.setOnClickListener(new BrowseBankWebsiteListener(this));
        copyEmailIcon.setOnClickListener(new CopyBankEmailListener(this));
        copyIcon.setOnClickListener(new CopyBankPasswordListener(this));
        copyBankIcon.setOnClickListener(new CopyBankNameListener(this));
        accountTypeSearchIcon.setOnClickListener(new CopyAccountTypeListener(this));
        accountNumberSearchIcon.setOnClickListener(new CopyAccountNumberListener(this));
        ifscSearchIcon.setOnClickListener(new CopyIfscListener(this));
        swiftSearchIcon.setOnClickListener(new CopySwiftCodeListener(this));
        branchSearchIcon.setOnClickListener(new CopyBranchCodeListener(this));

        titleView.setText(title);
        websiteView.setText(website);
        passwordView.setText(password);
        emailView.setText(email);
        bankNameView.setText(bankName);
        accountTypeView.setText(accountType);
        accountNumberView.setText(accountNumber);
        ifscView.setText(ifscCode);
        swiftView.setText(swiftCode);
        branchCodeView.setText(branchCode);
    }

    /**
     * Reloads the table first, so the deleted row comes from the stored list and not from the
     * extras. For example, position 2 deletes the third row that loadEntries returns.
     */
    public void deleteAccount() {
        accounts = database.loadEntries(tableName);
        database.deleteEntry(accounts.get(position), tableName);
        Toast.makeText(this, "Deleted Successfully !!!", Toast.LENGTH_SHORT).show();
        // Leaves the screen, because the row it shows no longer exists.
        onBackPressed();
    }

    /**
     * Loads the row again so the dialog is filled from stored values. After an earlier update on
     * this screen, those are the new values.
     */
    public void loadAccount() {
        accounts = database.loadEntries(tableName);
        selectedAccount = accounts.get(position);
        showEditDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isValidEmail(String email) {
        if (email.trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\"
                + ".[a-zA-Z0-9-]+)+"))
            return true;
        else
            return false;
    }

    /**
     * Needs selectedAccount to be set, as loadAccount does just before calling it. Builds the
     * dialog from bank_layout, fills it from the stored row and keeps it in dialog. Since the
     * dialog is not cancelable, only Cancel or a successful OK closes it.
     */
    public void showEditDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.bank_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        // For example, a type of "Bank" gives "Update Bank Account".
        dialogTitle.setText(new StringBuilder().append("Update ").append(type).append(" Account").toString());

        EditText titleInput = view.findViewById(R.id.dialog_bank_name);
        EditText passwordInput = view.findViewById(R.id.dialog_bank_password);
        EditText websiteInput = view.findViewById(R.id.dialog_bank_website);
        EditText bankNameInput = view.findViewById(R.id.dialog_bank_namee);
        EditText accountTypeInput = view.findViewById(R.id.dialog_actype);
        EditText accountNumberInput = view.findViewById(R.id.dialog_acno);
        EditText ifscInput = view.findViewById(R.id.dialog_ifsc);
        EditText swiftInput = view.findViewById(R.id.dialog_swcode);
        EditText branchInput = view.findViewById(R.id.dialog_brcode);
        EditText emailInput = view.findViewById(R.id.dialog_bank_email);
        ImageView visibilityIcon = view.findViewById(R.id.dialog_visibility_IV);
        Button okButton = view.findViewById(R.id.dialog_button_ok);
        Button cancelButton = view.findViewById(R.id.dialog_button_cancel);

        titleInput.setText(selectedAccount.title);
        passwordInput.setText(selectedAccount.password);
        websiteInput.setText(selectedAccount.website);
        bankNameInput.setText(selectedAccount.bankName);
        accountTypeInput.setText(selectedAccount.accountType);
        accountNumberInput.setText(selectedAccount.accountNumber);
        ifscInput.setText(selectedAccount.ifsc);
        swiftInput.setText(selectedAccount.swiftCode);
        branchInput.setText(selectedAccount.branchCode);
        entryId = selectedAccount.id;
        emailInput.setText(selectedAccount.email);

        // Toggles the password between hidden and visible on each tap; each dialog starts hidden
        toggleCount = 0;
        visibilityIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count starts at 0 in each dialog, so the first tap makes it 1 (odd) and shows
                // the password. The second tap makes it 2 (even) and hides it again.
                toggleCount++;
                if (toggleCount % 2 == 0) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    visibilityIcon.setImageDrawable(ContextCompat.getDrawable(BankViewActivity.this, R.drawable.ic_visibility));
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    visibilityIcon.setImageDrawable(ContextCompat.getDrawable(BankViewActivity.this, R.drawable.ic_visibility_off));
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog text goes straight into the activity's fields, which updateAccount
                // reads, and the earlier values are not kept.
                title = titleInput.getText().toString();
                password = passwordInput.getText().toString();
                website = websiteInput.getText().toString();
                email = emailInput.getText().toString();
                bankName = bankNameInput.getText().toString();
                accountType = accountTypeInput.getText().toString();
                accountNumber = accountNumberInput.getText().toString();
                ifscCode = ifscInput.getText().toString();
                swiftCode = swiftInput.getText().toString();
                branchCode = branchInput.getText().toString();

                // Unlike AddNewActivity, email is required here too. Only website may be empty,
                // and then it is stored as the text "null".
                if (!title.equals("") && !password.equals("") && !email.equals("") && !bankName.equals("") && !accountType.equals("") && !accountNumber.equals("") && !ifscCode.equals("") && !swiftCode.equals("") && !branchCode.equals(""))
                {
                    if(website.equals(""))
                        website = "null";

                    // Every charAt(0) here has a character to read: the other fields passed the
                    // empty check, and an empty website was replaced.
                    if(title.charAt(0)!=' ' && email.charAt(0)!=' ' && website.charAt(0)!=' ') {
                        if(isValidEmail(email)) {
                            // updateAccount also dismisses the dialog. If any check fails, the
                            // dialog stays open with its errors or a toast.
                            updateAccount();
                            // The screen shows the new values only once they are saved.
                            titleView.setText(title);
                            passwordView.setText(password);
                            websiteView.setText(website);
                            emailView.setText(email);
                            bankNameView.setText(bankName);
                            accountTypeView.setText(accountType);
                            accountNumberView.setText(accountNumber);
                            ifscView.setText(ifscCode);
                            swiftView.setText(swiftCode);
                            branchCodeView.setText(branchCode);
                        }
                        else
                            emailInput.setError("This is not a valid email format.\nPlease check your input");
                    }
                    else {
                        if (title.charAt(0) == ' ')
                            titleInput.setError("Title cannot start with space");

                        if (email.charAt(0) == ' ')
                            emailInput.setError("Email cannot start with space");

                        if (website.charAt(0) == ' ')
                            websiteInput.setError("Website cannot start with space");

                    }
                }
                else
                    Toast.makeText(BankViewActivity.this, "Please input valid", Toast.LENGTH_SHORT).show();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling updateAccount, so the database and the text views keep
                // their values.
                dialog.dismiss();
            }
        });

        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds the row from entryId, the current fields and the type from the Intent. The fifth
     * argument is the upper-cased first letter of the title, so "savings" gives 'S'. It then
     * updates the row in tableName and closes the dialog.
     */
    public void updateAccount() {
        BankAccount updateAccount = new BankAccount(entryId, title, password, website, title.toUpperCase().charAt(0), type, email, bankName, accountType, accountNumber, ifscCode, swiftCode, branchCode);
        database.updateEntry(updateAccount, tableName);
        dialog.dismiss();
    }
}
