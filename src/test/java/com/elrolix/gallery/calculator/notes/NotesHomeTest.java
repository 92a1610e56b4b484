/*
 * Covers the way into notes. The vault home "Notes" entry starts Main2Activity, which starts the
 * notes HomeActivity exactly once when a network is connected. The notes home buttons open the
 * notes list and the article samples, and back asks for confirmation before closing.
 */
package com.elrolix.gallery.calculator.notes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elrolix.gallery.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesHomeTest {

    @Test
    public void vaultHomeOpensNotes() {
        // Fully qualified because an unqualified HomeActivity in this package means the notes
        // home.
        Activity vault = Robolectric.buildActivity(com.elrolix.gallery.calculator.activities.HomeActivity.class).setup().get();
        ArrayList<View> entries = new ArrayList<>();
        vault.findViewById(R.id.entries).findViewsWithText(entries, "Notes", View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        assertEquals(Main2Activity.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entryOpensNotesHomeOnceWhenOnline() {
        Main2Activity entry = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Confirms that the emulated device reports a connected network, so the online path is the
        // one under test.
        assertTrue(entry.networkHelper.context.getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo().isConnected());
        assertEquals(HomeActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity pops the queue, so null here proves only one activity was
        // started.
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void buttonsOpenNotesListAndArticleSamples() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.writeNote).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only the target is checked for the article samples button; whether home finishes is not
        // asserted.
        home.findViewById(R.id.aricleSamples).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Ariticle_20_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure exit?", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the screen open and shows a "Welcome" toast; idling lets the
        // click handler run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }
}
