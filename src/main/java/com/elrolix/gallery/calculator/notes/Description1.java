/*
 * Shows a bundled HTML page in a WebView, picking the asset file by the "titles" extra of the
 * launching intent.
 */
package com.elrolix.gallery.calculator.notes;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

public class Description1 extends AppCompatActivity {
    public WebView webView;
    public Bundle extras;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description1);
        webView = findViewById(R.id.webviewid);
        extras = getIntent().getExtras();
        if(extras != null){
            String title = extras.getString("titles");
            Log.d("Description1",""+title);
            webView.loadUrl("file:///android_asset/"+title+".html");
            // These settings are applied after loadUrl has been called; they turn on the zoom
            // controls and JavaScript for the page.
            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
        }
    }
}
