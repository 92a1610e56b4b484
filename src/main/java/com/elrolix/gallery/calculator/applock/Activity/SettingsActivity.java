/*
 * Shows the app lock settings; its one action starts SetLockTypeActivity, and this screen stays
 * under it on the back stack.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

/**
 * The app lock's settings: change the lock type.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_settings);
        findViewById(R.id.change_lock_type).setOnClickListener(view -> startActivity(new Intent(this, SetLockTypeActivity.class)));
    }
}
