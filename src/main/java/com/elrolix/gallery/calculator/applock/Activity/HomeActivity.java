package com.elrolix.gallery.calculator.applock.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

/**
 * The app lock's home, opened once a lock is set.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_home);
    }
}
