/*
 * Opens the site picked in FirstActivity. It reads the address and title from the static
 * BrowserState fields, which must be set before this activity starts. Apart from the title and the
 * way the first page loads, it works like BrowserActivity: the same scheme rule, and history under
 * the same preferences key, loaded in onCreate and written in onStop.
 */
package com.elrolix.gallery.calculator.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

import app.browser.web.BrowserState;
import app.browser.web.BrowserWebViewClient;

import java.util.HashSet;
import java.util.Set;

public class Social2Activity extends AppCompatActivity {

    public TextView titleView;
    public AutoCompleteTextView urlInput;
    public ImageView backButton;
    public SharedPreferences prefs;
    /**
     * Null until onCreate loads it.
     */
    public Set<String> searchHistory;
    public WebView webView;


    /**
     * Exact-string duplicates are skipped, and the suggestions are rebuilt only when a string is
     * added.
     */
    public static void addToHistory(Social2Activity activity, String url) {
        if (!activity.searchHistory.contains(url)) {
            activity.searchHistory.add(url);
            activity.updateHistoryAdapter();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Uses the same file and key as BrowserActivity, so the set written last replaces the
        // other activity's.
        SharedPreferences sharedPref = getSharedPreferences("HistoryPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putStringSet("SearchHistory", searchHistory);
        editor.commit();
    }

    public final void updateHistoryAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Social2Activity.this, android.R.layout.simple_list_item_1,
                searchHistory.toArray(new String[searchHistory.size()]));

        urlInput.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_social2);

        webView = findViewById(R.id.webview);
        urlInput = findViewById(R.id.edt_url);
        webView.getSettings().setJavaScriptEnabled(true);
        // Replaced by the client set at the end of onCreate.
        webView.setWebViewClient(new BrowserWebViewClient(this));


        // Filled from the static address, which FirstActivity sets from the tapped shortcut's tag.
        urlInput.setText(BrowserState.homeUrl);

        titleView = findViewById(R.id.title);
        titleView.setText(BrowserState.siteTitle);

        final ImageView refreshButton = findViewById(R.id.refresh);
        refreshButton.performClick();
        refreshButton.callOnClick();


        if (BrowserState.loadState == 1) {
            BrowserState.loadState = 0;
            webView.loadUrl(urlInput.getText().toString());

        } else
            webView.loadUrl("http://" + urlInput.getText().toString());

        webView.canGoBack();
        webView.canGoForward();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);


        // Go applies the scheme rule, loads the page and records the raw typed text in history.
        urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (urlInput.getText().toString().contains("https://") || urlInput.getText().toString().contains("http://")) {
                        webView.loadUrl(urlInput.getText().toString());
                    } else
                        webView.loadUrl("http://" + urlInput.getText().toString());
                    addToHistory(Social2Activity.this, urlInput.getText().toString());
                }
                return false;
            }
        });
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }
        );

        // Restore hit history data from SharedPreferences
        prefs = getSharedPreferences("HistoryPrefs", Context.MODE_PRIVATE);
        // An empty set when nothing is stored. The copy keeps additions away from the set
        // SharedPreferences returned, and it must exist before updateHistoryAdapter and any
        // addToHistory call.
        searchHistory = new HashSet<String>(prefs.getStringSet("SearchHistory", new HashSet<String>()));

        // Update AutoCompleteTextView with search history
        updateHistoryAdapter();

        // Reloads whatever the bar holds, with the same scheme rule, and records it.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (urlInput.getText().toString().contains("https://") || urlInput.getText().toString().contains("http://")) {
                    webView.loadUrl(urlInput.getText().toString());
                } else
                    webView.loadUrl("http://" + urlInput.getText().toString());
                addToHistory(Social2Activity.this, urlInput.getText().toString());

            }
        });


        // The final client. It mirrors each starting URL into the bar; unlike BrowserActivity it
        // has no arrows to update.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                urlInput.setText(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Shows the error description as a long toast.
                Toast.makeText(Social2Activity.this, description, Toast.LENGTH_LONG).show();
            }
        });


    }

}
