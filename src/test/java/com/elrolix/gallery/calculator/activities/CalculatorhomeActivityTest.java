/*
 * Drives the calculator screen by pressing its keys. It covers first-start passcode setup,
 * passcode entry leading to the security question or the vault, the recovery code, and
 * whole-number arithmetic. start builds a fully set-up activity, type turns a key string into
 * button clicks, and click presses a button in a dialog. The passcode lives in MainApplication and
 * is read back after setup; tests that need an existing passcode set it before start.
 */
package com.elrolix.gallery.calculator.activities;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculatorhomeActivityTest {
    /**
     * Indexed by digit value, so DIGITS['7' - '0'] is the seven key.
     */
    private static final int[] DIGITS = {R.id.txt_zero, R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four,
            R.id.txt_five, R.id.txt_six, R.id.txt_seven, R.id.txt_eight, R.id.txt_nine};

    static CalculatorhomeActivity start() {
        return Robolectric.setupActivity(CalculatorhomeActivity.class);
    }

    /** Presses the keys: digits as characters, the other keys by their label. */
    static void type(CalculatorhomeActivity activity, String keys) {
        for (char c : keys.toCharArray()) {
            // Any non-digit defaults to the equals key, and the switch overrides that for the
            // known operators. So '=' and any unlisted character press equals, 'C' is the delete
            // key and '~' is the sign toggle.
            int id = Character.isDigit(c) ? DIGITS[c - '0'] : R.id.img_equals;
            switch (c) {
                case '+': id = R.id.txtPlus; break;
                case '-': id = R.id.txtMinus; break;
                case '*': id = R.id.txtMultiply; break;
                case '/': id = R.id.txtDevide; break;
                case '.': id = R.id.txt_dot; break;
                case '%': id = R.id.txt_persent; break;
                case '~': id = R.id.txt_plus_minus; break;
                case 'C': id = R.id.txt_del; break;
            }
            activity.findViewById(id).performClick();
        }
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static String digits(CalculatorhomeActivity a) {
        // The leading "" makes the chain a string concatenation of the four CharSequences.
        return "" + a.passDigit1.getText() + a.passDigit2.getText() + a.passDigit3.getText() + a.passDigit4.getText();
    }

    @Test
    public void firstStartSetsThePasscodeAfterTwoEqualEntries() {
        CalculatorhomeActivity activity = null;
        // Each fresh start shows the hint dialog again. It is closed by the close icon, then
        // cancel, then OK, and the last activity is kept.
        for (int button : new int[]{R.id.img_close, R.id.btn_cancel, R.id.btn_ok}) {
            activity = start();
            Dialog hint = ShadowDialog.getLatestDialog();
            assertTrue(hint.isShowing());
            click(hint, button);
            assertFalse(hint.isShowing());
        }
        assertEquals(View.VISIBLE, activity.passLayout.getVisibility());
        // Three digits followed by equals show no dialog and keep the digits, so setup waits for
        // four.
        type(activity, "123=");
        assertEquals("123", digits(activity));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Typing 4, delete, 5 leaves 1235, since delete removes the last digit typed.
        type(activity, "4C5");
        assertEquals("1235", digits(activity));
        type(activity, "=");
        Dialog confirm = ShadowDialog.getLatestDialog();
        CharSequence message = ((TextView) confirm.findViewById(R.id.txt)).getText();
        assertTrue(message.toString().endsWith("\n1235"));
        // The message ends with a newline and the passcode, and carries exactly one coloured span.
        assertEquals(1, ((Spanned) message).getSpans(0, message.length(), ForegroundColorSpan.class).length);
        click(confirm, R.id.btn_ok);
        assertEquals("Please re-Confirm 4-digit password", activity.passMessageView.getText().toString());
        assertEquals("", digits(activity));
        // A second entry matching the first saves the passcode and shows a dialog.
        type(activity, "1235=");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1235", MainApplication.getInstance().getPassword());
    }

    @Test
    public void aDifferentSecondEntryFailsAndOkStartsOver() {
        CalculatorhomeActivity activity = start();
        type(activity, "1234=");
        click(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        // A different second entry opens a failure dialog; its OK resets to the first prompt and
        // nothing is saved.
        type(activity, "4321=");
        Dialog failed = ShadowDialog.getLatestDialog();
        click(failed, R.id.btn_ok);
        assertFalse(failed.isShowing());
        assertEquals("Please Enter a 4-digit as your password", activity.passMessageView.getText().toString());
        assertEquals("", MainApplication.getInstance().getPassword());
        type(activity, "4321=");
        // After the reset, 4321 is taken as a new first entry and shown for confirmation.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString().contains("4321"));
    }

    @Test
    public void typingThePasscodeOpensTheSecurityQuestionOnceAndThenTheVault() {
        MainApplication.getInstance().setPassword("1234");
        CalculatorhomeActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        // 1235 does not match and starts nothing. Deleting the 5 and typing 4 gives 1234, which
        // opens without pressing equals.
        type(activity, "1235");
        assertNull(shadowOf(activity).getNextStartedActivity());
        type(activity, "C4");
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With no security question stored, the passcode leads to setting one up ("add"), and the
        // calculator finishes.
        assertEquals(SecurityQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("add", next.getStringExtra("type"));
        assertTrue(activity.isFinishing());

        MainApplication.getInstance().setSecurityQuestion("Q", "A");
        activity = start();
        // 1000+234 evaluates to 1234, the passcode, and after the dialog is confirmed the vault's
        // HomeActivity opens.
        type(activity, "1000+234=");
        click(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCalculatorComputesInWholeNumbers() {
        MainApplication.getInstance().setPassword("9999");
        CalculatorhomeActivity activity = start();
        // 7/2 gives 3: division drops the fraction.
        type(activity, "7/2=");
        assertEquals("3", activity.statusText.getText().toString());
        // The next operator continues from the shown result: 3*5-4 = 11.
        type(activity, "*5-4=");
        assertEquals("11", activity.statusText.getText().toString());
        type(activity, "12+5*");
        // Pressing * after 12+5 evaluates the pending sum first, so the formula shows "17 *" and
        // 17*2 then gives 34.
        assertEquals("17 *", activity.formulaText.getText().toString());
        type(activity, "2=");
        assertEquals("34", activity.statusText.getText().toString());
        type(activity, "5-5=");
        assertEquals("0", activity.statusText.getText().toString());
        type(activity, "200+15%");
        // 15% is taken of the first operand: 200*15/100 = 30.0.
        assertEquals("30.0", activity.resultField.getText().toString());
        type(activity, "C");
        // Delete removes the last character of the text, leaving "30.".
        assertEquals("30.", activity.resultField.getText().toString());
        type(activity, "=.5~");
        // ~ negates the current entry, and pressing it again restores the sign.
        assertEquals("-0.5", activity.resultField.getText().toString());
        type(activity, "~");
        assertEquals("0.5", activity.resultField.getText().toString());
    }

    @Test
    public void theRecoveryCodeOpensTheForgottenPasscodeQuestion() {
        MainApplication.getInstance().setPassword("1234");
        CalculatorhomeActivity activity = start();
        // The eight-digit recovery code opens the question in forgot_pass mode while the
        // calculator stays open.
        type(activity, "11223344");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecurityQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("forgot_pass", next.getStringExtra("type"));
        assertFalse(activity.isFinishing());
        type(activity, "=");
        // Pressing equals after that shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
