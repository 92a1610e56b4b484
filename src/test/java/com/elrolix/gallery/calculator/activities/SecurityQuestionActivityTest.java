/*
 * Robolectric checks of SecurityQuestionActivity in its three modes, chosen by the "type" intent
 * extra: "add", "change" and "forgot_pass". The helpers launch the screen with that extra and
 * submit an answer through the real edit text and save button. Results are read back from the
 * MainApplication singleton, which holds the stored question, answer and password.
 */
package com.elrolix.gallery.calculator.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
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
public class SecurityQuestionActivityTest {

    /**
     * Builds and fully sets up the activity with only the "type" extra, so each mode sees the same
     * starting intent.
     */
    private static SecurityQuestionActivity start(String type) {
        Intent intent = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(SecurityQuestionActivity.class, intent).setup().get();
    }

    /**
     * Fills the answer field and presses save, which is where the activity validates and acts.
     */
    private static void answer(SecurityQuestionActivity activity, String answer) {
        ((EditText) activity.findViewById(R.id.edt_answer)).setText(answer);
        activity.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void addStoresTheChosenQuestionAndOpensTheVault() {
        SecurityQuestionActivity activity = start("add");
        Spinner questions = activity.findViewById(R.id.spinner_question);
        // The spinner reports a new selection through a posted callback, so the main looper is
        // idled before the selected question can take effect.
        questions.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // An answer of only a space counts as empty: a toast is shown and nothing is stored, so
        // the question is still the empty string.
        answer(activity, " ");
        assertEquals("Please enter the answer", ShadowToast.getTextOfLatestToast());
        assertEquals("", MainApplication.getInstance().getSecurityQuestion());
        answer(activity, "Paris");
        assertEquals(questions.getItemAtPosition(2), MainApplication.getInstance().getSecurityQuestion());
        assertEquals("Paris", MainApplication.getInstance().getSecurityAnswer());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second, fresh activity in "change" mode keeps the spinner at position 0; the first
        // activity's spinner only supplies the item text to compare with.
        activity = start("change");
        answer(activity, "Rex");
        assertEquals(questions.getItemAtPosition(0), MainApplication.getInstance().getSecurityQuestion());
        // In change mode the answer is stored and the screen only finishes, without opening the
        // home screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgottenPasscodeIsShownForTheRightAnswerOnly() {
        MainApplication.getInstance().setPassword("2468");
        MainApplication.getInstance().setSecurityQuestion("Q?", "Paris");
        SecurityQuestionActivity activity = start("forgot_pass");
        assertEquals("Q?", ((TextView) activity.findViewById(R.id.txt_question)).getText().toString());
        answer(activity, "Rome");
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        // A wrong answer shows only a toast and opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The lower-case "paris" is accepted against the stored "Paris", so the answer check
        // ignores case.
        answer(activity, "paris");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your passcode", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.txt)).getText().toString().contains("2468"));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
