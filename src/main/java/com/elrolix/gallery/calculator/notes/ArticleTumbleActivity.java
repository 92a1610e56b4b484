/*
 * Shows four buttons, each of which opens one of the screens Article1 to Article4. The menu
 * finishes itself right after starting the chosen screen, so it is not left on the stack beneath
 * the article, and Back simply closes it.
 */
package com.elrolix.gallery.calculator.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

public class ArticleTumbleActivity extends AppCompatActivity {
     /**
      * Looked up in onCreate from the activity_articletumble layout; if an id is missing there,
      * findViewById gives null and the setOnClickListener call that follows throws.
      */
     public Button article1Button,article2Button,article3Button,article4Button;
    @Override
    public void onBackPressed() {
        // Closes with no confirmation, unlike the exit dialog on the home screen.
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articletumble);

        article1Button = findViewById(R.id.article1id);
        article2Button = findViewById(R.id.article2id);
        article3Button = findViewById(R.id.article3id);
        article4Button = findViewById(R.id.article4id);

        article1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),Article1.class));
                // Calling finish() after startActivity drops this menu from the back stack; each
                // of the four listeners follows the same pattern.
                finish();
            }
        });

        article2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),Article2.class));
                finish();
            }
        });

        article3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),Article3.class));
                finish();
            }
        });

        article4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(),Article4.class));
                finish();
            }
        });
    }
}
