/*
 * Starts pattern setup. Each pattern drawn replaces enteredPattern, and the continue button sends
 * the last one to ConfirmPatternLockActivity as "confirmpatternlock", refusing it while none has
 * been drawn.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amnix.materiallockview.MaterialLockView;
import com.elrolix.gallery.calculator.R;

import java.util.List;

/**
 * First step of pattern setup. The drawn pattern goes to ConfirmPatternLockActivity as
 * "confirmpatternlock"; an empty pattern is refused.
 */
public class SetPatternLockActivity extends AppCompatActivity {

    /**
     * Starts empty, so pressing continue before drawing shows the empty-lock toast.
     */
    public String enteredPattern = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pattern_lock);
        MaterialLockView patternLockView = findViewById(R.id.patternLockView);
        patternLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> list, String pattern) {
                // The view is not cleared, and only the latest pattern is kept.
                enteredPattern = pattern;
            }
        });
        findViewById(R.id.save_pattern_cont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enteredPattern.isEmpty()) {
                    Toast.makeText(SetPatternLockActivity.this, getString(R.string.applock_empty_lock), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(SetPatternLockActivity.this, ConfirmPatternLockActivity.class);
                intent.putExtra("confirmpatternlock", enteredPattern);
                startActivity(intent);
                // Finished so back from the confirm step skips this screen.
                finish();
            }
        });
    }
}
