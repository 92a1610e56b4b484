/*
 * Handles the second step of setting a numeric PIN: the user retypes it on an on-screen keypad,
 * and it is compared with the PIN passed under the "confirmtext" intent extra. The digit and
 * delete buttons edit the EditText's text directly, so that text, not the enteredPin field, is
 * what done compares. A match stores the AESCrypt-encrypted PIN in the private file "pin", sets
 * the lock mode to "pin" and opens HomeActivity. A mismatch clears the field and shows a toast.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;
import com.scottyab.aescrypt.AESCrypt;

import applock.mode.config.lock.current.LockMode;

import java.io.FileOutputStream;

public class ConfirmSetNormalActivity extends AppCompatActivity {

    public EditText pinEditText;
    public Button oneButton;
    public Button twoButton;
    public Button threeButton;
    public Button fourButton;
    public Button fiveButton;
    public Button sixButton;
    public Button sevenButton;
    public Button eightButton;
    public Button nineButton;
    public Button zeroButton;
    public Button deleteButton;
    public Button doneButton;

    /**
     * Null when the "confirmtext" extra is missing; no entry can then match, and done always takes
     * the mismatch path.
     */
    public String expectedPin;

    /**
     * Holds only a scratch copy of the field's text, taken at the start of each key handler; done
     * reads the EditText again instead of this field.
     */
    public String enteredPin = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_set_normal);

        expectedPin = getIntent().getStringExtra("confirmtext");
        pinEditText = findViewById(R.id.pin_enter);
        ImageView imageView = findViewById(R.id.appIconPIN);
        TextView textView = findViewById(R.id.appNameTv);
        oneButton = findViewById(R.id.one);
        twoButton = findViewById(R.id.two);
        threeButton = findViewById(R.id.three);
        fourButton = findViewById(R.id.four);
        fiveButton = findViewById(R.id.five);
        sixButton = findViewById(R.id.six);
        sevenButton = findViewById(R.id.seven);
        eightButton = findViewById(R.id.eight);
        nineButton = findViewById(R.id.nine);
        zeroButton = findViewById(R.id.zero);
        deleteButton = findViewById(R.id.delete);
        doneButton = findViewById(R.id.done);

        pinEditText.requestFocus();


        oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reading the field on every press keeps the keypad in step with any other change
                // to the text, such as the delete button. Pressing 1 when the field shows "23"
                // sets it to "231".
                enteredPin = pinEditText.getText().toString();

                pinEditText.setText(enteredPin + "1");

            }
        });

        twoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPin = pinEditText.getText().toString();

                pinEditText.setText(enteredPin + "2");

            }
        });

        threeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPin = pinEditText.getText().toString();

                pinEditText.setText(enteredPin + "3");

            }
        });

        fourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPin = pinEditText.getText().toString();

                pinEditText.setText(enteredPin + "4");

            }
        });

        fiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPin = pinEditText.getText().toString();

                pinEditText.setText(enteredPin + "5");

            }
        });

        sixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPin = pinEditText.getText().toString();

                pinEditText.setText(enteredPin + "6");

            }
        });

        sevenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPin = pinEditText.getText().toString();

                pinEditText.setText(enteredPin + "7");

            }
        });

        eightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPin = pinEditText.getText().toString();

                pinEditText.setText(enteredPin + "8");

            }
        });

        nineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enteredPin = pinEditText.getText().toString();

                pinEditText.setText(enteredPin + "9");

            }
        });

        zeroButton.setOnClickListener(new View.OnClickListener() {
            // Zero is appended like any other digit, so a PIN can start with 0; it stays a string,
            // with leading zeros intact.
            @Override
            public void onClick(View view) {

                enteredPin = pinEditText.getText().toString();

                pinEditText.setText(enteredPin + "0");

            }
        });


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For empty text the ternary keeps "", so substring is never called with an end of
                // -1, which would throw.
                enteredPin = pinEditText.getText().toString();

                // Remove only the last entered digit
                pinEditText.setText(enteredPin.isEmpty() ? enteredPin : enteredPin.substring(0, enteredPin.length() - 1));


            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is read again for the second check below. The success branch does not
                // clear it, so after a match that check is false and no mismatch toast appears.
                if (pinEditText.getText().toString().equals(expectedPin)) {
                    String pin = pinEditText.getText().toString();
                    Context context = ConfirmSetNormalActivity.this;
                    try {
                        // The file "pin" receives the string returned by AESCrypt.encrypt for the PIN,
                        // not pin itself. MODE_PRIVATE replaces any earlier content.
                        String encodedPin = AESCrypt.encrypt("CHANGEME", pin);
                        FileOutputStream outputStream = context.openFileOutput("pin", Context.MODE_PRIVATE);
                        outputStream.write(encodedPin.getBytes());
                        outputStream.flush();
                        outputStream.close();
                        // This toast appears only if encryption and the write both complete. Any
                        // exception skips it and is swallowed, but the lock-mode calls and
                        // navigation after the try block still run.
                        Toast.makeText(context, context.getString(R.string.pin_setted), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {

                    }
                    // Reset, then store the selected lock type
                    LockMode.set("", ConfirmSetNormalActivity.this);
                    LockMode.set("pin", ConfirmSetNormalActivity.this);
                    startActivity(new Intent(ConfirmSetNormalActivity.this, HomeActivity.class));
                    finish();
                }

                if (!pinEditText.getText().toString().equals(expectedPin)) {

                    Toast.makeText(ConfirmSetNormalActivity.this, getString(R.string.not_matched), Toast.LENGTH_LONG).show();
                    // Clearing the field makes the next attempt start from an empty entry rather
                    // than appending to the wrong PIN.
                    pinEditText.setText("");

                }

            }
        });


    }
}
