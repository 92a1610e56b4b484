/*
 * Takes a drawn pattern, clears the view, and hands EnterNormalPIN.unlock the result of an exact
 * string comparison with the "pattern" file. Logging, routing and the "app" extra work as they do
 * for the PIN.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amnix.materiallockview.MaterialLockView;
import com.elrolix.gallery.calculator.R;

import java.util.List;

/**
 * Unlock with the pattern stored in the file "pattern"; it works as EnterNormalPIN does.
 */
public class EnterPatternLock extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pattern_lock);
        EnterNormalPIN.showApp(this, getIntent().getStringExtra("app"));
        final MaterialLockView patternLockView = findViewById(R.id.patternLockView);
        patternLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> list, String pattern) {
                // Cleared first so the next attempt starts on an empty grid, whatever the result.
                patternLockView.clearPattern();
                // The comparison is exact and case-sensitive against the file text, with no
                // trailing newline.
                EnterNormalPIN.unlock(EnterPatternLock.this, pattern.equals(EnterNormalPIN.readFile(EnterPatternLock.this, "pattern")));
            }
        });
    }
}
