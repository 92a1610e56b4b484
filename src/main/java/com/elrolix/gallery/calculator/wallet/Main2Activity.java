package com.elrolix.gallery.calculator.wallet;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.wallet.activity.AddNewActivity;

import app.account.ui.OthersFragment;
import app.vault.db.BankDbHelper;
import app.wallet.account.BankAccountAdapter;

/**
 * The wallet home: the bank entries of bankTable and the other entries (OthersFragment), each
 * reloaded when the screen comes back to the front, so that edits and deletes made in the view
 * screens show.
 */
public class Main2Activity extends AppCompatActivity {
    public RecyclerView bankList;
    public BankDbHelper bankDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        bankDb = new BankDbHelper(this, "bankTable");
        bankList = findViewById(R.id.wallet_bank_list);
        bankList.setLayoutManager(new LinearLayoutManager(this));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wallet_others, new OthersFragment()).commit();
        }
        findViewById(R.id.wallet_add_bank).setOnClickListener(v -> startActivity(new Intent(this, AddNewActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        bankList.setAdapter(new BankAccountAdapter(this, bankDb.loadEntries("bankTable"), bankDb, bankList, "bankTable"));
    }
}
