/*
 * Creates a new note from the title and body fields. Save requests come from a speed-dial menu,
 * the options menu and ButterKnife click targets, and each one ends in saveNote. saveNote inserts
 * the text as a new NotesDatabase row and, when export is requested, also writes it to a .txt file
 * in a "Writing Notes" folder on external storage. Most paths then open MainActivity and finish;
 * saveAndRefresh instead finishes directly after touching MainActivity's static adapter and
 * MediaState's counter.
 */
package com.elrolix.gallery.calculator.notes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.elrolix.gallery.calculator.R;

import app.support.util.common.FileHelper;

import app.gallery.model.MediaState;
import app.notes.Note;
import app.notes.NoteAdapter;
import app.notes.NotesDatabase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NoteActivity extends AppCompatActivity {
    // body and title are bound by ButterKnife.bind(this)
    public EditText body;
    public NoteAdapter noteAdapter;
    public EditText title;
    public NotesDatabase noteDatabase;

    public List<Note> notes = new ArrayList<>();

    /**
     * Set just before an export and never cleared. exportToFile shows its success toast only while
     * it is true.
     */
    public boolean saveToPhone = false;

    @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        // The listener is registered before ButterKnife.bind runs; title and body are read only
        // when an action fires, which is after bind.
        SpeedDialView speedDialView = findViewById(R.id.speedDial);
        speedDialView.inflate(R.menu.floatmenu);
        speedDialView.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem actionItem) {
                switch (actionItem.getId()){
                    case R.id.save_app:{
                        if (FileHelper.isBlank(title) || FileHelper.isBlank(body)) {
                            Toast.makeText(NoteActivity.this, "Fill All the Box", Toast.LENGTH_SHORT).show();
                        } else {
                            saveNote(false, false, null, -1);
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            finish();
                        }
                        return false;
                    }
                    case R.id.save_sd:{

                        if (FileHelper.isBlank(title) || FileHelper.isBlank(body)) {
                            Toast.makeText(NoteActivity.this, "Fill All the Box", Toast.LENGTH_SHORT).show();
                        } else{
                            saveNote(false, true, null, -1);
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            finish();
                        }
                        return false;
                    }

                }
                return false;
            }
        });
        ButterKnife.bind(this);
        noteDatabase = new NotesDatabase(this);
        // Loaded so that saveNote can index into the list and prepend to it; the list is not shown
        // on this screen.
        notes.addAll(noteDatabase.getAllNotes());

        Intent intent = getIntent();
        final boolean shouldUpdate = intent.getBooleanExtra("should_update", false);
        final int position = intent.getIntExtra("position", 0);
    }


    /**
     * Neither branch checks for blank fields, unlike the menu and speed-dial paths.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.save_in_app:
                saveNote(false, false, null, -1);
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.save_in_sd_card:
                saveNote(false, true, null, -1);

                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * Takes the update branch only when isEdit is true and notedata is non-null. That branch
     * replaces the note at position in the database and the list, then notifies noteAdapter. Every
     * call in this class passes false, null and -1, so each save inserts a new row, reads it back
     * by its id and prepends it to notes.
     */
    public void saveNote(boolean isEdit, boolean export, Note notedata, int position) {



        // Loads notedata into the fields first, so the update that follows stores notedata's title
        // and content.
        if (isEdit == true && notedata != null) {
            title.setText(notedata.title);
            body.setText(notedata.content);

        }
        if (isEdit == true && notedata != null) {
            String noteTitle = title.getText().toString();
            String noteText = body.getText().toString();

            Note n = notes.get(position);
            n.title = noteTitle;
            n.content = noteText;

            // updating note text
            noteDatabase.updateNote(n);

            // refreshing the list
            notes.set(position, n);
            noteAdapter.notifyItemChanged(position);
        }
        else {

            String noteTitle = title.getText().toString();
            String noteText = body.getText().toString();

            // inserting note in db and getting
            // newly inserted note id
            long id = noteDatabase.insertNote(noteTitle, noteText);

            // get the newly inserted note from db
            Note n = noteDatabase.getNote(id);

            // adding new note to array list at 0 position
            notes.add(0, n);

            // Exports only when export is true; the title becomes the file name.
            if (export == true) {
                // The flag is raised before the export so that exportToFile shows its success
                // toast.
                saveToPhone = true;
                exportToFile(getApplicationContext(), title.getText().toString(), body.getText().toString());
            }
        }
    }

    public void exportToFile(Context context, String filename, String text) {
            try {
                File file = new File(Environment.getExternalStorageDirectory(), "Writing Notes");
                if (!file.exists()) {
                    file.mkdirs();
                }

                String savePath = String.valueOf(new File(file, filename));
                FileWriter fileWriter = new FileWriter(savePath+".txt");
                fileWriter.append(text);
                fileWriter.flush();
                fileWriter.close();

                if (saveToPhone == true) {
                    Toast.makeText(context, "Saved in /Phone/Writing Notes", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // An IOException is printed and told; the note is already in the database.
                e.printStackTrace();
                Toast.makeText(context, "Could not save in /Phone/Writing Notes", Toast.LENGTH_SHORT).show();
            }


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_show menu visible.
        getMenuInflater().inflate(R.menu.menu_show, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Three separate if statements; the ids differ, so at most one of them runs. true is
        // returned for every item, including items not handled here.
        int id = item.getItemId();


        // Saves to the database only, then opens MainActivity.
        if (id == R.id.menu_save_in_apps) {
            if(FileHelper.isBlank(title)||FileHelper.isBlank(body))
            {
                Toast.makeText(this, "Fill All the Box", Toast.LENGTH_SHORT).show();
            }
            else {
                saveNote(false, false, null, -1);

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        }


        // Saves with export, then opens MainActivity.
        if (id == R.id.menu_save_in_phone) {
            if(FileHelper.isBlank(title)||FileHelper.isBlank(body))
            {
                Toast.makeText(this, "Fill All the Box", Toast.LENGTH_SHORT).show();
            }
            else {
                saveNote(false, true, null, -1);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }
        // Also saves with export, but through saveAndRefresh, which finishes without starting
        // MainActivity.
        if (id == R.id.menu_save_in_phone_top) {
            if(FileHelper.isBlank(title)||FileHelper.isBlank(body))
            {
                Toast.makeText(this, "Fill All the Box", Toast.LENGTH_SHORT).show();
            }
            else {
                saveAndRefresh();

            }


        }

        return true;
    }

    /**
     * Sets MediaState.totalCount to 1 and notifies MainActivity's static adapter before saving, so
     * the adapter is notified before the new row exists. MainActivity's onResume then builds a
     * fresh list on return. If MainActivity has not been created in this process, the static
     * adapter is null and this call throws.
     */
    public void saveAndRefresh(){
        MediaState.totalCount = 1;
        MainActivity.noteAdapter.notifyDataSetChanged();
        saveNote(false, true, null, -1);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without saving the typed text, unlike EditActivity's Back.
        finish();
    }
}
