/*
 * Sets up a passcode screen that subclasses change only through message() and onPasswordEntered.
 * onCreate puts message() into the prompt, and the next button calls onPasswordEntered only for
 * exactly four characters, otherwise a toast. This base version checks the current passcode and
 * moves on to CalcActivity; the subclasses reuse the same screen for the new passcode and its
 * confirmation.
 */
package com.elrolix.gallery.calculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;

/**
 * First step of changing the passcode: the current one is asked, then CalcActivity takes the new
 * one and ConfirmCalcActivity its confirmation. Each step takes four digits.
 */
public class ChangePasswordActivity extends AppCompatActivity {
    /**
     * Protected so subclasses can clear it after a rejected entry.
     */
    protected EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ((TextView) findViewById(R.id.txt_message)).setText(message());
        passwordField = findViewById(R.id.edt_password);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String entered = passwordField.getText().toString();
            // Only the length is checked here. Example: "123" shows the toast and "1234" moves on.
            if (entered.length() == 4) {
                onPasswordEntered(entered);
            } else {
                Toast.makeText(this, "Please Enter a 4-digit as your password", Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected String message() {
        return "Enter your current passcode";
    }

    protected void onPasswordEntered(String entered) {
        // Compared with the stored passcode from MainApplication.
        if (entered.equals(MainApplication.getInstance().getPassword())) {
            startActivity(new Intent(this, CalcActivity.class));
            finish();
        } else {
            // A wrong passcode clears the field and stays on this screen.
            passwordField.setText("");
            Toast.makeText(this, "Wrong passcode", Toast.LENGTH_SHORT).show();
        }
    }
}
