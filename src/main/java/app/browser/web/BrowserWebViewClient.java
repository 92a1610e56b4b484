/*
 * Plugged into a WebView to handle its page events. Every link loads in the same view, and a
 * failed main-frame load clears the page and shows a toast. Any SSL error shows a dialog whose two
 * buttons both cancel the load. The other overrides only log progress or call through to the base
 * class.
 */
package app.browser.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Custom WebViewClient that keeps navigation inside the WebView
 * and shows a notice when an SSL error cancels a load.
 */
public class BrowserWebViewClient extends WebViewClient {

    public Activity activity;

    public BrowserWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // Logs the WebView's load progress, from 0 to 100, when a page finishes.
            Log.e("Progress==>", view.getProgress() + "");
        } catch (Exception e) {
            Log.e("Exception==", e + "");
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures get a response; a failed image or script inside a page passes
        // silently.
        if (request.isForMainFrame()) {
            view.loadUrl("");
            Toast.makeText(activity, "not load", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("notification error ssl cert_invalid");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps the navigation in this WebView instead of handing the
        // URL to another app.
        view.loadUrl(url);
        return true;
    }
}
