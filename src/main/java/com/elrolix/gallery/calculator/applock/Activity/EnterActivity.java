/*
 * Picks the first screen to show on launch. On the very first launch it clears a stored flag and
 * opens Splash. After that it routes by the stored lock mode: no mode leads to
 * SetLockTypeActivity, and "pin" or "pattern" leads to the matching entry screen with extra "main"
 * set to "true".
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import applock.mode.config.lock.current.LockMode;

public class EnterActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = this.getSharedPreferences("enter", MODE_PRIVATE);
        String fingerprintSetting = this.getSharedPreferences("MyFingure", MODE_PRIVATE).getString("myfingure", "false");
        // The default of true makes a fresh install take this branch once. commit writes the flag
        // synchronously before Splash starts, so the next launch skips it.
        if (sharedPreferences.getBoolean("first_time", true)) {
            sharedPreferences.edit().putBoolean("first_time", false).commit();
            startActivity(new Intent(this, Splash.class));
            finish();
            return;
        }
        if (LockMode.get().equals("")) {
            startActivity(new Intent(this, SetLockTypeActivity.class));
            finish();
        }
        // When "fingureprint" is stored under "MyFingure", this activity starts nothing further
        // and closes.
        if (fingerprintSetting.equals("fingureprint")) {
            finish();
            return;
        }
        if (LockMode.get().equals("pin")) {
            Intent intent = new Intent(this, EnterNormalPIN.class);
            intent.putExtra("main", "true");
            startActivity(intent);
            finish();
        }
        if (LockMode.get().equals("pattern")) {
            Intent intent = new Intent(this, EnterPatternLock.class);
            intent.putExtra("main", "true");
            startActivity(intent);
            finish();
        }
    }
}
