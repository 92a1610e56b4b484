/*
 * Checks the repeated passcode against the "password" extra from CalcActivity. On a match it
 * stores it through MainApplication and shows a success dialog; the screen closes when that dialog
 * is dismissed. A mismatch clears the field and stays.
 */
package com.elrolix.gallery.calculator.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;

import app.gallery.ui.ConfirmCalcDismissListener;
import app.gallery.ui.ConfirmCalcOkListener;
import app.support.util.common.FileHelper;

/**
 * Last step of changing the passcode: the new one typed again is stored, and only it unlocks from
 * then on.
 */
public class ConfirmCalcActivity extends ChangePasswordActivity {

    @Override
    protected String message() {
        return "Please re-Confirm 4-digit password";
    }

    @Override
    protected void onPasswordEntered(String entered) {
        // getStringExtra returns null when the extra is missing, and equals(null) is false, so
        // that case counts as a mismatch.
        if (!entered.equals(getIntent().getStringExtra("password"))) {
            passwordField.setText("");
            Toast.makeText(this, "Passcodes do not match", Toast.LENGTH_SHORT).show();
            return;
        }
        // Saved before the dialog is shown, so the new passcode holds however the dialog is
        // closed.
        MainApplication.getInstance().setPassword(entered);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_successfully_set_password);
        FileHelper.setDialogLayout(Color.TRANSPARENT, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.img_close).setOnClickListener(new ConfirmCalcDismissListener(this, dialog));
        // Cancel and the close icon share one dismiss handler.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new ConfirmCalcDismissListener(this, dialog));
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new ConfirmCalcOkListener(this, dialog));
        // Every way of dismissing the dialog ends this activity.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
