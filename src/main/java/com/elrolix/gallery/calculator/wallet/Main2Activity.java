package com.elrolix.gallery.calculator.wallet;

import android.os.Bundle;

import b.b.k.n;

import com.elrolix.gallery.calculator.R;

/**
 * Shows the activity_main2 layout and holds no state or handlers.
 */
public class Main2Activity extends n {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }
}
