/*
 * Entry menu with two buttons. One opens the note list (MainActivity) and the other opens the
 * article samples screen; each finishes this activity so it leaves the back stack. Back asks for
 * confirmation in a dialog before exiting.
 */
package com.elrolix.gallery.calculator.notes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

public class HomeActivity extends AppCompatActivity {
    public Button writeNoteButton,articleSamplesButton;
    @Override
    public void onBackPressed() {
        // Back does not finish directly. Yes finishes the activity, No only shows a toast, and
        // dismissing the dialog any other way leaves the activity open.
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);

        builder.setTitle(R.string.app_name);
        builder.setMessage("Are you sure exit?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
                // The toast uses the application context, so it is still shown after the activity
                // finishes.
                Toast.makeText(getApplicationContext(),"Finish",Toast.LENGTH_SHORT).show();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),"Welcome",Toast.LENGTH_SHORT).show();

            }
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homen);

        writeNoteButton = findViewById(R.id.writeNote);
        articleSamplesButton = findViewById(R.id.aricleSamples);
        // getSupportActionBar returns null when the theme has no action bar, and this call would
        // then throw.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        writeNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,MainActivity.class));
                // Because this activity finishes, Back from the note list does not return here;
                // MainActivity's own Back just finishes.
                finish();
            }
        });

        articleSamplesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this ,Ariticle_20_Activity.class));
                finish();

            }
        });

    }




}
