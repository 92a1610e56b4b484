package com.elrolix.gallery.calculator.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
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

import app.browser.web.BrowserWebViewClient;

import java.util.HashSet;
import java.util.Set;

public class BrowserActivity extends AppCompatActivity {

    public AutoCompleteTextView urlInput;
    public ImageView backButton;
    public SharedPreferences prefs;
    /**
     * Null until onCreate loads it; addToHistory, updateHistoryAdapter and onStop all rely on it.
     */
    public Set<String> searchHistory;
    public WebView webView;




    public static void addToHistory(BrowserActivity activity, String url) {
        if (!activity.searchHistory.contains(url)) {
            activity.searchHistory.add(url);
            activity.updateHistoryAdapter();
        }
    }

    /**
     * Closes the activity and does not step back through web history; the back arrow handles that.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Writes the whole in-memory set under the same key Social2Activity uses, so whichever
        // activity stops last decides what is stored. commit writes synchronously on the main
        // thread.
        SharedPreferences sharedPref = getSharedPreferences("HistoryPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putStringSet("SearchHistory", searchHistory);
        editor.commit();
    }

    /**
     * The adapter gets an array copied at this moment, so it must be rebuilt after every addition.
     * Its order follows the HashSet, not the time of entry.
     */
    public final void updateHistoryAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(BrowserActivity.this, android.R.layout.simple_list_item_1,
                searchHistory.toArray(new String[searchHistory.size()]));

        urlInput.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_browser);

        webView = findViewById(R.id.webview);
        urlInput = findViewById(R.id.edt_url);
        webView.getSettings().setJavaScriptEnabled(true);
        // Replaced by the client set at the end of onCreate.
        webView.setWebViewClient(new BrowserWebViewClient(this));


        // This default is what the first refresh click loads.
        urlInput.setText("www.google.com");

        final ImageView refreshButton = findViewById(R.id.refresh);

        webView.canGoBack();
        webView.canGoForward();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);


        // Only the Go action is handled. Returning false leaves the event unconsumed, so default
        // editor handling still runs.
        urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (urlInput.getText().toString().contains("https://") || urlInput.getText().toString().contains("http://")) {
                        Log.e("TAG", "go:if ");
                        webView.loadUrl(urlInput.getText().toString());
                    } else {
                        Log.e("TAG", "go:else ");
                        webView.loadUrl("http://" + urlInput.getText().toString());
                    }
                    // The typed text, not the URL with the prefix added, is saved to history.
                    addToHistory(BrowserActivity.this, urlInput.getText().toString());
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
        // Falls back to an empty set when nothing has been saved yet. This must run before
        // updateHistoryAdapter reads searchHistory. A copy: the set getStringSet returns must not
        // be changed, or onStop finds nothing new to save.
        searchHistory = new HashSet<String>(prefs.getStringSet("SearchHistory", new HashSet<String>()));

        // Update AutoCompleteTextView with search history
        updateHistoryAdapter();
        // Both arrows start enabled and are only updated in onPageFinished.
        final ImageView backArrow = findViewById(R.id.backButton);
        final ImageView forwardArrow = findViewById(R.id.forwardButton);

        // Applies the same scheme rule as Go to whatever the URL bar holds.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!urlInput.getText().toString().contains("https://")) {

                    if (!urlInput.getText().toString().contains("http://")) {
                        webView.loadUrl("http://" + urlInput.getText().toString());
                    } else {
                        Log.e("TAG", "go:if ");
                        webView.loadUrl(urlInput.getText().toString());
                    }
                } else {
                    webView.loadUrl(urlInput.getText().toString());
                }
                addToHistory(BrowserActivity.this, urlInput.getText().toString());
            }
        });
        // Runs the listener above to load the default page and record it. It must come after that
        // listener is set and after searchHistory is loaded, since addToHistory reads it.
        refreshButton.performClick();


        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    // The bar briefly shows the page being left; onPageStarted then overwrites it
                    // with the page being opened.
                    urlInput.setText(webView.getUrl());
                    Log.e("TAG", "onBack:--> " + webView.getUrl());
                    webView.goBack();

                }
            }
        });

        forwardArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoForward()) {
                    urlInput.setText(webView.getUrl());
                    webView.goForward();
                }
            }
        });


        // The client in effect from here on. It copies each starting URL into the bar and updates
        // the arrows when a page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including redirects and link taps, so any half-typed
                // text in the bar is replaced.
                urlInput.setText(url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
                // Read after the load so the arrows reflect history that now includes this page.
                backArrow.setEnabled(view.canGoBack());
                forwardArrow.setEnabled(view.canGoForward());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The error description is shown as a long toast; the WebView still shows its own
                // content for the failure.
                Toast.makeText(BrowserActivity.this, description, Toast.LENGTH_LONG).show();

            }

        });


    }


}
