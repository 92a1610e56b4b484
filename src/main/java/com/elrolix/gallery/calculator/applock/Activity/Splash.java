/*
 * Shows the splash layout, then after 1500 ms starts EnterActivity and finishes. A Handler made in
 * onCreate is bound to the main thread, so the start runs there.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

/**
 * First-run screen, also opened by the daily notification. After a moment it goes on into the
 * app lock through EnterActivity, which then routes by the stored lock type.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, EnterActivity.class));
                // Finished so back from the lock screens never returns to the splash.
                finish();
            }
        }, 1500);
    }
}
