/*
 * Checks that HomeActivity's "Browser" entry starts FirstActivity. It also checks that one
 * complete touch gesture on FirstActivity's address field starts BrowserActivity exactly once and
 * sets the static BrowserState.homeUrl to the start address. The back icon finishes the activity.
 */
package com.elrolix.gallery.calculator.browser;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.browser.web.BrowserState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void vaultHomeOpensTheBrowserEntry() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Finds the entry by its visible text instead of by view id.
        home.getWindow().getDecorView().findViewsWithText(found, "Browser", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals(FirstActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneTouchOpensTheBrowserOnceAndTheBackIconCloses() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        View address = activity.findViewById(R.id.edt_url);
        // Cleared first so the later assertion proves the touch sets it.
        BrowserState.homeUrl = "";
        long now = SystemClock.uptimeMillis();
        // Down, move and up are sent at the same point; although three events arrive, only one
        // start may result.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            address.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        }

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        // A second poll returning null proves the gesture did not start the browser twice.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("www.google.com", BrowserState.homeUrl);

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
