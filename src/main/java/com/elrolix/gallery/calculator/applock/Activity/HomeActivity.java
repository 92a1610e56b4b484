/*
 * Hosts AppTabsFragment in R.id.applock_home as the whole app lock home.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

import app.applist.AppTabsFragment;

/**
 * The app lock's home, opened once a lock is set: the app lists of AppTabsFragment.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_home);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.applock_home, new AppTabsFragment()).commit();
        }
    }
}
