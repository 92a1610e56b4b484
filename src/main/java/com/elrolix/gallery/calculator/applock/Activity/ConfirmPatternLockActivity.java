/*
 * Confirms a lock pattern against the one passed in the launching intent under
 * "confirmpatternlock". The lock view's listener keeps the latest drawn pattern in enteredPattern,
 * and the save button compares it with expectedPattern. On a match, the pattern is written to the
 * private file "pattern", the lock mode is set to "pattern", and HomeActivity replaces this
 * screen. Otherwise the entry is cleared and a toast asks for a retry.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amnix.materiallockview.MaterialLockView;
import com.elrolix.gallery.calculator.R;

import applock.mode.config.lock.current.LockMode;

import java.io.FileOutputStream;
import java.util.List;

public class ConfirmPatternLockActivity extends AppCompatActivity {

    public Context appContext;
    public MaterialLockView patternLockView;
    /**
     * Null when the launching intent has no "confirmpatternlock" extra; equals then returns false,
     * so every save attempt takes the mismatch path.
     */
    public String expectedPattern;
    /**
     * Starts empty so the click handler can call equals before anything is drawn; each detected
     * pattern overwrites it, so only the last drawing is compared.
     */
    public String enteredPattern = "";
    public Button saveButton;

    /**
     * Replaces the app-private file "pattern" with the string's bytes in the default charset.
     * MODE_PRIVATE overwrites earlier content. Any exception is caught here and not
     * reported to the caller.
     */
    public void savePattern(String pattern) {
        try {
            FileOutputStream outputStream = this.appContext.openFileOutput("pattern", MODE_PRIVATE);
            outputStream.write(pattern.getBytes());
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pattern_lock);

        expectedPattern = getIntent().getStringExtra("confirmpatternlock");

        this.appContext = this;
        saveButton = findViewById(R.id.save_pattern_cont);
        patternLockView = findViewById(R.id.patternLockView);
        this.patternLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> list, String pattern) {
                enteredPattern = pattern;
            }

            @Override
            public void onPatternStart() {
            }
        });

        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both checks run one after the other. A match leaves enteredPattern unchanged, so
                // the second check is false and no toast follows the switch to HomeActivity.
                if (enteredPattern.equals(expectedPattern)) {
                    savePattern(enteredPattern);
                    // Reset, then store the selected lock type
                    LockMode.set("", appContext);
                    LockMode.set("pattern", appContext);
                    startActivity(new Intent(ConfirmPatternLockActivity.this, HomeActivity.class));
                    finish();
                }

                if (!enteredPattern.equals(expectedPattern)) {

                    enteredPattern = "";
                    Toast.makeText(ConfirmPatternLockActivity.this, "The confirmation pattern doesn\'t match. Please try again.", Toast.LENGTH_LONG).show();

                }

            }
        });


    }
}
