/*
 * Runs three flows on one screen, chosen by the "type" extra. In "add" and "change" modes a
 * spinner offers questions from R.array.security_questions, and the answer is saved through
 * MainApplication. In "forgot_pass" mode it shows the stored question, checks the typed answer and
 * opens a dialog with the passcode. submit is the single entry for every mode. The dialog's
 * buttons are handled by SecurityQuestionDismissListener and SecurityQuestionOkListener, which
 * receive this activity and the dialog.
 */
package com.elrolix.gallery.calculator.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;

import app.gallery.ui.SecurityQuestionDismissListener;
import app.gallery.ui.SecurityQuestionOkListener;
import app.gallery.ui.SecurityQuestionSelectListener;
import app.support.util.common.FileHelper;

/**
 * Sets the security question and its answer (type "add" after the first unlock, "change" from the
 * drawer), or asks it when the passcode is forgotten (type "forgot_pass"): the right answer shows
 * the passcode, and closing that dialog goes back to the calculator.
 */
public class SecurityQuestionActivity extends AppCompatActivity {
    /**
     * Not assigned in this class; SecurityQuestionSelectListener receives this activity, and
     * submit stores whatever this holds at save time.
     */
    public String selectedQuestion;

    private String type;
    private EditText answerField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        // A missing extra gives null, which takes the set branch below but neither starts
        // HomeActivity nor differs from "change".
        type = getIntent().getStringExtra("type");
        answerField = findViewById(R.id.edt_answer);
        Spinner questions = findViewById(R.id.spinner_question);
        TextView question = findViewById(R.id.txt_question);
        // Forgot mode hides the spinner and shows the saved question as text; the other modes do
        // the reverse.
        if ("forgot_pass".equals(type)) {
            questions.setVisibility(View.GONE);
            question.setText(MainApplication.getInstance().getSecurityQuestion());
        } else {
            question.setVisibility(View.GONE);
            questions.setAdapter(ArrayAdapter.createFromResource(this, R.array.security_questions, android.R.layout.simple_spinner_dropdown_item));
            questions.setOnItemSelectedListener(new SecurityQuestionSelectListener(this));
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimmed both when saving and when checking, so stray spaces never decide a match.
        String answer = answerField.getText().toString().trim();
        MainApplication app = MainApplication.getInstance();
        // Checked first in every mode, so an empty answer is never saved and never compared.
        if (answer.isEmpty()) {
            Toast.makeText(this, "Please enter the answer", Toast.LENGTH_SHORT).show();
        } else if ("forgot_pass".equals(type)) {
            // Case is ignored: a saved "Paris" accepts "paris". An empty stored answer can never
            // match, because empty input stopped at the check above.
            if (answer.equalsIgnoreCase(app.getSecurityAnswer())) {
                showPassword(app.getPassword());
            } else {
                Toast.makeText(this, "Wrong answer", Toast.LENGTH_SHORT).show();
            }
        } else {
            app.setSecurityQuestion(selectedQuestion, answer);
            Toast.makeText(this, "Security question saved", Toast.LENGTH_SHORT).show();
            // Only the first-time "add" flow goes on to the vault home; "change" just finishes
            // back to the drawer.
            if ("add".equals(type)) {
                startActivity(new Intent(this, HomeActivity.class));
            }
            finish();
        }
    }

    private void showPassword(String password) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps do nothing and only the three buttons below
        // close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_confirm_set_password);
        FileHelper.setDialogLayout(Color.TRANSPARENT, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText("Your passcode");
        ((TextView) dialog.findViewById(R.id.txt)).setText("Your passcode is " + password);
        dialog.findViewById(R.id.img_close).setOnClickListener(new SecurityQuestionDismissListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new SecurityQuestionDismissListener(this, dialog));
        // The ok button gets its own listener; close and cancel share the dismiss behaviour.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new SecurityQuestionOkListener(this, dialog));
        dialog.show();
    }
}
