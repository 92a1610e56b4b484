/*
 * Acts as a close control: one click ends the FirstActivity it holds, which returns to the screen
 * beneath it on the back stack.
 */
package app.browser.web;

import android.view.View;

import com.elrolix.gallery.calculator.browser.FirstActivity;

/**
 * Finishes the activity when clicked.
 */
public class BackClickListener implements View.OnClickListener {

    public final FirstActivity activity;

    public BackClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
