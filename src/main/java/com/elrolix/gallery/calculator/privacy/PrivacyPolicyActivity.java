/*
 * Displays the activity_privacy_policy layout. Clicks on img_close go to a
 * PrivacyPolicyCloseListener that is given this activity; no other view gets behaviour here.
 */
package com.elrolix.gallery.calculator.privacy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

import app.vault.gallery.ui.privacy.PrivacyPolicyCloseListener;

/**
 * Shows the privacy policy; the close view finishes it.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.img_close).setOnClickListener(new PrivacyPolicyCloseListener(this));
    }
}
