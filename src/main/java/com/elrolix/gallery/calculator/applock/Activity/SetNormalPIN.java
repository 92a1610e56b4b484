/*
 * Starts PIN setup on the shared keypad layout. The on-screen keys fill pinEditText, and done
 * passes a non-empty PIN to ConfirmSetNormalActivity as "confirmtext". bindKeypad is also used by
 * EnterNormalPIN, so both screens need the same key ids in their layouts.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

/**
 * First step of PIN setup. The PIN typed on the keypad goes to ConfirmSetNormalActivity as
 * "confirmtext"; an empty PIN is refused.
 */
public class SetNormalPIN extends AppCompatActivity {

    public EditText pinEditText;

    /**
     * The keys 0 to 9 append their digit to the field; delete removes the last one.
     */
    static void bindKeypad(Activity activity, final EditText pinEditText) {
        // Array position is the digit, so R.id.zero must stay first and R.id.nine last.
        int[] keys = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
        for (int k = 0; k < keys.length; k++) {
            // Made once per key, so each lambda appends its own digit.
            final String digit = String.valueOf(k);
            activity.findViewById(keys[k]).setOnClickListener(view -> pinEditText.append(digit));
        }
        activity.findViewById(R.id.delete).setOnClickListener(view -> {
            String pin = pinEditText.getText().toString();
            // Removes one character from the end: "123" becomes "12"; on an empty field it sets
            // the same empty text.
            pinEditText.setText(pin.isEmpty() ? pin : pin.substring(0, pin.length() - 1));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_set_normal);
        pinEditText = findViewById(R.id.pin_enter);
        bindKeypad(this, pinEditText);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pin = pinEditText.getText().toString();
                // The field text is passed exactly as typed; the only check here is that it is not
                // empty.
                if (pin.isEmpty()) {
                    Toast.makeText(SetNormalPIN.this, getString(R.string.applock_empty_lock), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(SetNormalPIN.this, ConfirmSetNormalActivity.class);
                intent.putExtra("confirmtext", pin);
                startActivity(intent);
                // Finishing means back from the confirm screen does not return to this first step.
                finish();
            }
        });
    }
}
