/*
 * Writes the shared start address into BrowserState before it launches BrowserActivity, so the
 * field is always set before the intent is sent.
 */
package app.browser.web;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.elrolix.gallery.calculator.browser.BrowserActivity;
import com.elrolix.gallery.calculator.browser.FirstActivity;

/**
 * Opens the built-in browser when a touch on the view ends.
 */
public class OpenBrowserTouchListener implements View.OnTouchListener {

    public final FirstActivity activity;

    public OpenBrowserTouchListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A touch is a run of events (down, moves, up): the browser opens once, when it ends.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        BrowserState.homeUrl = "www.google.com";

        Intent intent = new Intent(activity, BrowserActivity.class);
        activity.startActivity(intent);

        // Returns false even after launching, so the view's own touch handling, such as clicks,
        // still runs.
        return false;
    }
}
