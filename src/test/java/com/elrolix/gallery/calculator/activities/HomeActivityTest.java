/*
 * Robolectric checks of the vault home screen: each drawer row starts its own screen, and the hint
 * and exit dialogs behave as expected. Every test builds a fresh HomeActivity and clicks real
 * views. Started intents are read from the activity's shadow queue, so each click is checked
 * against the next intent in the order it was started.
 */
package com.elrolix.gallery.calculator.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.privacy.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.gallery.ui.ExitAppListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void drawerRowsOpenTheirScreens() {
        // setupActivity runs create, start and resume, so the drawer list is laid out and its
        // child rows exist to be clicked.
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView rows = activity.findViewById(R.id.drawer_list);

        rows.getChildAt(0).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the screen, the first row also records its index in selectedOption.
        assertEquals(0, activity.selectedOption);
        rows.getChildAt(1).performClick();
        Intent question = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecurityQuestionActivity.class.getName(), question.getComponent().getClassName());
        // The second row reuses SecurityQuestionActivity, passing "change" in the "type" extra to
        // pick that mode.
        assertEquals("change", question.getStringExtra("type"));
        rows.getChildAt(2).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        rows.getChildAt(3).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(android.R.id.button1).performClick();
        // The rate dialog's positive button may post its work to the main thread, so the looper is
        // drained before the view intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        rows.getChildAt(4).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hintShowsAndBackAsksBeforeExiting() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        activity.findViewById(R.id.hint).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.btn_ok).performClick();
        assertFalse(hint.isShowing());

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        View yes = exit.findViewById(R.id.btn_ok);
        // The yes button is only checked for its listener type and is never clicked, so the exit
        // path does not run in the test.
        assertTrue(shadowOf(yes).getOnClickListener() instanceof ExitAppListener);
        // Closing with the close image must dismiss the dialog and leave the activity running,
        // unlike the yes button.
        exit.findViewById(R.id.img_close).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }
}
