package com.elrolix.gallery.calculator.browser;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrolix.gallery.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Social2ActivityTest {

    /** Opens Social2Activity as the browser's start screen does, through its YouTube shortcut. */
    private static ActivityController<Social2Activity> start() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        first.getWindow().getDecorView().findViewsWithText(found, "YouTube", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        // Checking the intent's target here makes broken shortcut wiring fail in this helper
        // rather than in a later assertion.
        assertEquals(Social2Activity.class.getName(), next.getComponent().getClassName());
        // Building from the shortcut's intent passes whatever it carries on to Social2Activity.
        return Robolectric.buildActivity(Social2Activity.class, next).setup();
    }

    @Test
    public void aStartScreenShortcutShowsAndLoadsItsSite() {
        Social2Activity activity = start().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals("YouTube", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("http://www.youtube.com", web.getLastLoadedUrl());

        // With a scheme present, refresh loads the text exactly as typed.
        activity.urlInput.setText("http://example.org");
        activity.findViewById(R.id.refresh).performClick();
        assertEquals("http://example.org", web.getLastLoadedUrl());
        activity.urlInput.setText("example.net");
        activity.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.net", web.getLastLoadedUrl());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedAddressesAreKeptAcrossRuns() throws Exception {
        // Each address is entered in its own fresh run and saved when that run pauses and stops.
        for (String address : new String[]{"one.com", "two.com"}) {
            ActivityController<Social2Activity> run = start();
            run.get().urlInput.setText(address);
            run.get().findViewById(R.id.refresh).performClick();
            run.pause().stop();
        }
        // The activities are gone, so the application's data directory is used to locate the
        // preferences file.
        File saved = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/HistoryPrefs.xml");
        String xml = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
        // Both addresses must be present, so a later run adds to the stored history rather than
        // replacing it.
        assertTrue(xml, xml.contains("one.com") && xml.contains("two.com"));
    }
}
