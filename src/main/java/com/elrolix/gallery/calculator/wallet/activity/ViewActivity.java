/*
 * Shows one entry of the table named by the TABLE_NAME extra in bankview_layout. Title, website,
 * email and password come from extras into public fields and their views. The copy, open and
 * browse views get listeners that are given this activity. The delete button's listener is given
 * it too, and deleteEntry removes the entry shown. Up is handled as Back.
 */
package com.elrolix.gallery.calculator.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrolix.gallery.calculator.R;

import app.vault.db.BankDbHelper;
import app.wallet.click.CopyEmailListener;
import app.wallet.click.CopyPasswordListener;
import app.wallet.click.ViewActivityClickListener;
import app.wallet.click.ViewBrowseWebsiteListener;
import app.wallet.click.ViewOpenWebsiteListener;

/**
 * View of one entry of a 7-column table (otherTable), from the intent extras: bankview_layout
 * without the bank fields, and one action button, delete.
 */
public class ViewActivity extends AppCompatActivity {
    public TextView emailView, passwordView;
    public String title, website, password, tableName, email;
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankview_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setPopupTheme(R.style.Wallet_PopupOverlay);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        website = intent.getStringExtra("website");
        password = intent.getStringExtra("password");
        // The entry's index in the table's account list; -1 when the extra is missing.
        position = intent.getIntExtra("positionValue", -1);
        tableName = intent.getStringExtra("TABLE_NAME");
        email = intent.getStringExtra("email");

        emailView = findViewById(R.id.view_email_TV);
        passwordView = findViewById(R.id.view_password_TV);
        ((TextView) findViewById(R.id.view_title_TV)).setText(title);
        ((TextView) findViewById(R.id.view_website_TV)).setText(website);
        passwordView.setText(password);
        emailView.setText(email);
        // Hiding wallet_bank_fields and the edit button fits the shared bank layout to an entry
        // that has neither.
        findViewById(R.id.wallet_bank_fields).setVisibility(View.GONE);
        findViewById(R.id.view_edit_BTN).setVisibility(View.GONE);

        findViewById(R.id.view_copy_email_IV).setOnClickListener(new CopyEmailListener(this));
        findViewById(R.id.view_copy_IV).setOnClickListener(new CopyPasswordListener(this));
        findViewById(R.id.view_search_IV).setOnClickListener(new ViewOpenWebsiteListener(this));
        findViewById(R.id.view_browse_IV).setOnClickListener(new ViewBrowseWebsiteListener(this));
        findViewById(R.id.view_delete_BTN).setOnClickListener(new ViewActivityClickListener(this));
    }

    /** Deletes the entry shown and goes back, as BankViewActivity's delete button does. */
    public void deleteEntry() {
        // The entry is looked up again by index in a freshly read list, so position must still
        // match the table's current order.
        BankDbHelper database = new BankDbHelper(this, tableName);
        // get needs a position inside the list; the -1 default from a missing extra makes it
        // throw.
        database.delete(database.getAccounts(tableName).get(position), tableName);
        Toast.makeText(this, "Deleted Successfully !!!", Toast.LENGTH_SHORT).show();
        // onBackPressed ends this activity as the Back key would.
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is treated as Back; super still runs after it.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
