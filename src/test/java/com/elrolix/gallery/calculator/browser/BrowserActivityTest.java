package com.elrolix.gallery.calculator.browser;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.elrolix.gallery.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import app.browser.web.BrowserWebViewClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Returns the shadow so tests can read the last loaded URL and count goBack and goForward
     * calls.
     */
    private static ShadowWebView web(BrowserActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    /**
     * Mimics typing an address and pressing Go on the keyboard; onEditorAction passes the action
     * to the field's editor listener.
     */
    private static void go(BrowserActivity activity, String address) {
        activity.urlInput.setText(address);
        activity.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    @Test
    public void opensOnItsStartAddressAndLoadsIt() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals("www.google.com", activity.urlInput.getText().toString());
        assertEquals("http://www.google.com", web(activity).getLastLoadedUrl());
    }

    @Test
    public void goAndRefreshAddTheSchemeOnlyWhenMissingAndTheBarFollowsThePage() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Runs the client's page-load callbacks for the start page before navigating elsewhere.
        web(activity).performSuccessfulPageLoadClientCallbacks();

        go(activity, "example.com");
        assertEquals("http://example.com", web(activity).getLastLoadedUrl());
        // After the posted page updates run, the bar shows the full URL including the scheme.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://example.com", activity.urlInput.getText().toString());

        activity.urlInput.setText("https://example.org/a");
        activity.findViewById(R.id.refresh).performClick();
        assertEquals("https://example.org/a", web(activity).getLastLoadedUrl());
    }

    @Test
    public void arrowsGoThroughTheWebHistoryAsItAllows() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        ShadowWebView web = web(activity);
        // Two entries with b.com current: going back is possible, going forward is not.
        web.pushEntryToHistory("http://a.com/");
        web.pushEntryToHistory("http://b.com/");
        web.performSuccessfulPageLoadClientCallbacks();
        // Refreshing and then idling lets the activity recompute the arrow states from the
        // WebView.
        activity.findViewById(R.id.refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.backButton).isEnabled());
        assertFalse(activity.findViewById(R.id.forwardButton).isEnabled());

        activity.findViewById(R.id.backButton).performClick();
        assertEquals(1, web.getGoBackInvocations());
        activity.findViewById(R.id.refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After one goBack, a.com is current, so the enabled states swap.
        assertFalse(activity.findViewById(R.id.backButton).isEnabled());
        assertTrue(activity.findViewById(R.id.forwardButton).isEnabled());
        activity.findViewById(R.id.forwardButton).performClick();
        assertEquals(1, web.getGoForwardInvocations());
    }

    @Test
    public void typedAddressesAreKeptAcrossRunsAndSuggested() throws Exception {
        ActivityController<BrowserActivity> first = Robolectric.buildActivity(BrowserActivity.class).setup();
        go(first.get(), "one.com");
        // Pausing and stopping gives the activity the point at which it saves the typed addresses.
        first.pause().stop();

        ActivityController<BrowserActivity> second = Robolectric.buildActivity(BrowserActivity.class).setup();
        BrowserActivity activity = second.get();
        // A fresh run already offers two suggestions after one earlier run typed "one.com".
        assertEquals(2, activity.urlInput.getAdapter().getCount());
        go(activity, "two.com");
        second.pause().stop();

        // SharedPreferences named HistoryPrefs are stored as this XML file under the app's data
        // directory.
        File saved = new File(activity.getDataDir(), "shared_prefs/HistoryPrefs.xml");
        String xml = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(xml, xml.contains("one.com") && xml.contains("two.com"));
    }

    @Test
    public void theCloseIconLeavesTheBrowser() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // R.id.back is the close icon in the bar.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWebClientNeitherProceedsPastABadCertificateNorDropsAPageForOneFailedPart() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        WebView view = activity.findViewById(R.id.webview);
        BrowserWebViewClient client = new BrowserWebViewClient(activity);
        // A one-element array lets the anonymous handler record its answer from inside the inner
        // class.
        final String[] answer = {null};
        // The handler records whether the client proceeds or cancels; the SslError argument is
        // null.
        client.onReceivedSslError(view, new SslErrorHandler() {
            @Override public void proceed() { answer[0] = "proceed"; }
            @Override public void cancel() { answer[0] = "cancel"; }
        }, null);
        // Even the dialog's positive button must lead to cancel, never proceed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", answer[0]);

        // A dynamic proxy stands in for the request. Every call returns false, so isForMainFrame
        // reports a sub-resource; only boolean-returning methods can be answered this way.
        client.onReceivedError(view, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false), null);
        // The page is neither reloaded nor replaced, and no toast appears for the failed part.
        assertEquals("http://www.google.com", web(activity).getLastLoadedUrl());
        assertNull(ShadowToast.getLatestToast());
    }
}
