package com.elrolix.gallery.calculator.wallet.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import b.b.k.n;

import com.elrolix.gallery.calculator.R;

/**
 * Screen for the activity_add_new layout, with a toolbar set up the same way as the bank view
 * screen.
 */
public class AddNewActivity extends n {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow is handled here, then the default handling still runs.
        if (item.getItemId() == android.R.id.home) {
            f.a();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setPopupTheme(2131689789);
        a(toolbar);

        b.b.k.a_2 actionBar = y();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.d(true);
        }
    }
}
