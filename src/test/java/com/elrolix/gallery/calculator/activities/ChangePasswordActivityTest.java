/*
 * Walks through changing the passcode across three screens. ChangePasswordActivity checks the
 * current passcode, CalcActivity takes the new one after a hint dialog, and ConfirmCalcActivity
 * saves it when it is typed again. enter fills the passcode field, presses next and returns the
 * recorded intent, or null. start builds the activity that intent names, since Robolectric records
 * starts without performing them. The calculator is then checked to refuse the old passcode and
 * accept the new one.
 */
package com.elrolix.gallery.calculator.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private static Intent enter(Activity activity, String passcode) {
        ((EditText) activity.findViewById(R.id.edt_password)).setText(passcode);
        activity.findViewById(R.id.btn_next).performClick();
        // Consumes the recorded intent, so null means the press started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aNewPasscodeReplacesTheOldOne() throws Exception {
        MainApplication.getInstance().setPassword("1234");
        MainApplication.getInstance().setSecurityQuestion("Q", "A");
        Activity current = Robolectric.setupActivity(ChangePasswordActivity.class);
        Activity calc = start(enter(current, "1234"));
        // The hint dialog is read from CalcActivity's own dialog field, not taken as the latest
        // recorded dialog.
        Dialog hint = ((CalcActivity) calc).dialog;
        assertTrue(hint.isShowing());
        assertTrue(((TextView) hint.findViewById(R.id.txt)).getText().toString().contains("in the field and press OK"));
        hint.findViewById(R.id.btn_ok).performClick();
        assertFalse(hint.isShowing());
        Activity confirm = start(enter(calc, "5678"));
        // The matching entry saves the passcode without starting another screen.
        assertNull(enter(confirm, "5678"));
        assertEquals("5678", MainApplication.getInstance().getPassword());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Idling runs the work posted after OK, after which the confirm screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isFinishing());

        CalculatorhomeActivity calculator = CalculatorhomeActivityTest.start();
        CalculatorhomeActivityTest.type(calculator, "1234");
        assertNull(shadowOf(calculator).getNextStartedActivity());
        // Four deletes clear 1234 so that 5678 is typed alone; with a security question already
        // set, it opens HomeActivity.
        CalculatorhomeActivityTest.type(calculator, "CCCC5678");
        assertEquals(HomeActivity.class.getName(), shadowOf(calculator).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongShortOrUnmatchedEntriesAreRefused() {
        MainApplication.getInstance().setPassword("1234");
        Activity current = Robolectric.setupActivity(ChangePasswordActivity.class);
        // A three-digit entry is refused with the 4-digit prompt, before any comparison with the
        // stored passcode.
        assertNull(enter(current, "123"));
        assertEquals("Please Enter a 4-digit as your password", ShadowToast.getTextOfLatestToast());
        assertNull(enter(current, "4321"));
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
        // ConfirmCalcActivity receives the first entry as the password extra, so it can be tested
        // without the earlier screens.
        Activity confirm = Robolectric.buildActivity(ConfirmCalcActivity.class,
                new Intent().putExtra("password", "5678")).setup().get();
        enter(confirm, "5679");
        assertEquals("Passcodes do not match", ShadowToast.getTextOfLatestToast());
        // A mismatch saves nothing and leaves the confirm screen open.
        assertEquals("1234", MainApplication.getInstance().getPassword());
        assertFalse(confirm.isFinishing());
    }
}
