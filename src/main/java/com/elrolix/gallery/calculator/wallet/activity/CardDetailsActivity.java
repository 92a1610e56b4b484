/*
 * Displays one saved card from intent extras. onCreate builds currentCard from them and opens
 * cardDb, then showCardDetails writes the card into the wallet_card_details views. The copy,
 * refresh and face views get click listeners that are given this activity, whose public fields and
 * showCardDetails they can reach.
 */
package com.elrolix.gallery.calculator.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

import java.util.List;

import app.vault.db.CardDbHelper;
import app.wallet.click.CardCopyClickListener;
import app.wallet.click.CardNoOpClickListener;
import app.wallet.click.CardRefreshClickListener;
import app.wallet.model.CardAccount;

/**
 * Shows one saved card, from the extras CardClickListener puts; refresh reloads it from the
 * database.
 */
public class CardDetailsActivity extends AppCompatActivity {
    public TextView nameView;
    public List<CardAccount> cards;
    public CardDbHelper cardDb;
    public CardAccount currentCard;
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_card_details);
        cardDb = new CardDbHelper(this);
        nameView = findViewById(R.id.wallet_card_name);
        Intent intent = getIntent();
        // -1 when the extra is missing.
        position = intent.getIntExtra("position", -1);
        // The second and last constructor arguments and the char have no extra behind them, so
        // null and a space go in. A missing extra arrives as null.
        currentCard = new CardAccount(intent.getStringExtra("bankName"), null, intent.getStringExtra("nameOnCard"), intent.getStringExtra("cardNumber"), intent.getStringExtra("pin"),
                intent.getStringExtra("ccv"), intent.getStringExtra("month"), intent.getStringExtra("year"), ' ', null);
        showCardDetails();
        findViewById(R.id.wallet_card_copy).setOnClickListener(new CardCopyClickListener(this));
        findViewById(R.id.wallet_card_refresh).setOnClickListener(new CardRefreshClickListener(this));
        findViewById(R.id.wallet_card_face).setOnClickListener(new CardNoOpClickListener(this));
    }

    /**
     * Reads only currentCard, so it can run again after currentCard has been replaced.
     */
    public void showCardDetails() {
        ((TextView) findViewById(R.id.wallet_card_bank)).setText(currentCard.bankName);
        ((TextView) findViewById(R.id.wallet_card_number)).setText(currentCard.cardNumber);
        nameView.setText(currentCard.nameOnCard);
        ((TextView) findViewById(R.id.wallet_card_expiry)).setText("Expires " + currentCard.month + "/" + currentCard.year);
        ((TextView) findViewById(R.id.wallet_card_pin)).setText("PIN " + currentCard.pin);
        ((TextView) findViewById(R.id.wallet_card_ccv)).setText("CCV " + currentCard.ccv);
    }
}
