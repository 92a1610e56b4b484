package com.elrolix.gallery.calculator.browser;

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

import app.browser.web.BrowserState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Social2ActivityTest {

    private static Social2Activity start(String address, int loadState) {
        BrowserState.homeUrl = address;
        BrowserState.lastUrl = "Example";
        BrowserState.loadState = loadState;
        return Robolectric.buildActivity(Social2Activity.class).setup().get();
    }

    @Test
    public void showsAndLoadsTheSiteBrowserStateHolds() {
        Social2Activity activity = start("http://example.com", 1);
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals("Example", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("http://example.com", web.getLastLoadedUrl());
        assertEquals(0, BrowserState.loadState);

        activity.findViewById(R.id.refresh).performClick();
        assertEquals("http://example.com", web.getLastLoadedUrl());
        activity.urlInput.setText("http://example.org");
        activity.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.org", web.getLastLoadedUrl());
        activity.urlInput.setText("example.net");
        activity.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.net", web.getLastLoadedUrl());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedAddressesAreKeptAcrossRuns() throws Exception {
        for (String address : new String[]{"one.com", "two.com"}) {
            BrowserState.homeUrl = address;
            ActivityController<Social2Activity> run = Robolectric.buildActivity(Social2Activity.class).setup();
            run.get().findViewById(R.id.refresh).performClick();
            run.pause().stop();
        }
        File saved = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/HistoryPrefs.xml");
        String xml = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(xml, xml.contains("one.com") && xml.contains("two.com"));
    }

    @Test
    public void anAddressWithoutSchemeGetsHttp() {
        Social2Activity activity = start("example.com", 0);
        assertEquals("http://example.com", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
