/*
 * Runs the wallet home screen. onCreate sets up two vertical lists with their database helpers,
 * and onResume builds new adapters from the stored rows each time the screen returns. The add-card
 * button calls showAddDialog on cardList's current adapter, so it needs onResume to have set that
 * adapter first. The add-bank button opens AddNewActivity instead, and the row it saves shows up
 * on the next onResume.
 */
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
import app.vault.db.CardDbHelper;
import app.wallet.account.BankAccountAdapter;
import app.wallet.account.CardAdapter;

/**
 * The wallet home: the bank entries of bankTable, the cards and the other entries
 * (OthersFragment), each reloaded when the screen comes back to the front, so that edits and
 * deletes made in the view screens show.
 */
public class Main2Activity extends AppCompatActivity {
    public RecyclerView bankList;
    public BankDbHelper bankDb;
    public RecyclerView cardList;
    public CardDbHelper cardDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        bankDb = new BankDbHelper(this, "bankTable");
        bankList = findViewById(R.id.wallet_bank_list);
        bankList.setLayoutManager(new LinearLayoutManager(this));
        cardDb = new CardDbHelper(this);
        cardList = findViewById(R.id.wallet_card_list);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        // The fragment manager restores OthersFragment by itself after the activity is recreated,
        // so the fragment is added only on a fresh start. Adding it again would put a second copy
        // into wallet_others.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wallet_others, new OthersFragment()).commit();
        }
        findViewById(R.id.wallet_add_bank).setOnClickListener(v -> startActivity(new Intent(this, AddNewActivity.class)));
        findViewById(R.id.wallet_add_card).setOnClickListener(v -> ((CardAdapter) cardList.getAdapter()).showAddDialog());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This makes a new adapter on every resume rather than refreshing the old one. The table
        // name "bankTable" goes both to loadEntries and to the adapter, matching the helper opened
        // in onCreate.
        bankList.setAdapter(new BankAccountAdapter(this, bankDb.loadEntries("bankTable"), bankDb, bankList, "bankTable"));
        cardList.setAdapter(new CardAdapter(this, cardDb.loadCards(), cardDb, cardList));
    }
}
