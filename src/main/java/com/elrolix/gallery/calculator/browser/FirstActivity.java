package com.elrolix.gallery.calculator.browser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

import app.browser.web.BackClickListener;
import app.browser.web.BrowserState;
import app.browser.web.OpenBrowserTouchListener;

/**
 * Touches on the URL field go to OpenBrowserTouchListener and the back icon to BackClickListener.
 * The site shortcuts (activity_first.xml) are routed to onClick, which opens Social2Activity on
 * the site: its name as the title, its address (the button's tag) as the page.
 */
public class FirstActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public EditText urlInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        backButton = findViewById(R.id.back);
        urlInput = findViewById(R.id.edt_url);
        backButton.setOnClickListener(new BackClickListener(this));
        urlInput.setOnTouchListener(new OpenBrowserTouchListener(this));

    }

    @Override
    public void onClick(View v) {
        BrowserState.homeUrl = (String) v.getTag();
        BrowserState.siteTitle = ((Button) v).getText().toString();
        startActivity(new Intent(this, Social2Activity.class));
    }

}
