/*
 * Reuses ChangePasswordActivity's screen and length check. It overrides only the prompt and what a
 * valid entry does, and adds a hint dialog over the screen at start. A valid entry goes in the
 * "password" extra to ConfirmCalcActivity, and this screen closes. The new passcode is not stored
 * here; ConfirmCalcActivity does that.
 */
package com.elrolix.gallery.calculator.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elrolix.gallery.calculator.R;

import app.gallery.ui.CalcCancelListener;
import app.gallery.ui.CalcDismissListener;
import app.gallery.ui.CalcOkListener;
import app.support.util.common.FileHelper;

/**
 * Second step of changing the passcode: takes the new one, after a hint in the dialog the
 * calculator shows on first start.
 */
public class CalcActivity extends ChangePasswordActivity {
    /**
     * The hint dialog, public so the listeners built with this activity can reach it.
     */
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent sets the layout, calls the overridden message() for the prompt and wires the
        // next button before the dialog is built.
        super.onCreate(savedInstanceState);
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back does not close the hint; only its close, cancel and ok views are wired to
        // listeners.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_set_password_hint);
        ((TextView) dialog.findViewById(R.id.txt)).setText("Type your new 4-digit passcode in the field and press OK.");
        FileHelper.setDialogLayout(Color.TRANSPARENT, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.img_close).setOnClickListener(new CalcDismissListener(this));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new CalcCancelListener(this));
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new CalcOkListener(this));
        dialog.show();
    }

    @Override
    protected String message() {
        return "Enter the new passcode";
    }

    @Override
    protected void onPasswordEntered(String entered) {
        // The entry travels as the "password" extra, and finish removes this step from the back
        // stack.
        startActivity(new Intent(this, ConfirmCalcActivity.class).putExtra("password", entered));
        finish();
    }
}
