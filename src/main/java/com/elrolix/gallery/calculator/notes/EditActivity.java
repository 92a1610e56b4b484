/*
 * Edits a note chosen from the list. On first creation it loads every note from NotesDatabase,
 * fills the title and body fields from the note at the intent's "position", then deletes that row
 * and removes it from the in-memory list. Saving goes through saveNote, which inserts the current
 * text as a new row, so an edit replaces the old row with a fresh one. A save can come from the
 * speed-dial actions, the ButterKnife-bound buttons or Back, and it can also write a .txt file to
 * external storage.
 */
package com.elrolix.gallery.calculator.notes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.elrolix.gallery.calculator.R;

import app.support.util.common.FileHelper;

import app.notes.NotesDatabase;
import app.notes.Note;
import app.notes.NoteAdapter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditActivity extends AppCompatActivity {

    // Bound by EditActivity_ViewBinding
   public EditText body;
    /**
     * Bound together with body by EditActivity_ViewBinding when ButterKnife.bind runs; it is null
     * before that.
     */
    public EditText title;
    /**
     * Read only by the edit branch of saveNote.
     */
    public NoteAdapter noteAdapter;
    public NotesDatabase noteDatabase;
    /**
     * In-memory copy of the database rows; position indexes into it.
     */
    public List<Note> notes = new ArrayList<>();
    /**
     * Index of the note being edited, taken from the "position" extra; it defaults to 0 when the
     * extra is absent.
     */
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);


        // Must run before any access to title or body, because only the generated binding sets
        // those fields.
        ButterKnife.bind(this);
        SpeedDialView speedDialView = findViewById(R.id.speedDial);
        speedDialView.inflate(R.menu.floatmenu);
        // Both actions refuse to save while either field is blank. Otherwise they save, open
        // MainActivity and finish.
        speedDialView.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem actionItem) {
                switch (actionItem.getId()){
                    case R.id.save_app:{
                        if (FileHelper.isBlank(title) || FileHelper.isBlank(body)) {
                            Toast.makeText(EditActivity.this, "Fill All the Box", Toast.LENGTH_SHORT).show();
                        } else {
                            // save_app stores to the database only; save_sd passes export as true,
                            // so it also writes the text file.
                            saveNote(false, false, null, -1);
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            finish();
                        }
                        return false;
                    }
                    case R.id.save_sd:{

                        if (FileHelper.isBlank(title) || FileHelper.isBlank(body)) {
                            Toast.makeText(EditActivity.this, "Fill All the Box", Toast.LENGTH_SHORT).show();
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


        noteDatabase = new NotesDatabase(this);
        // Loaded with the same getAllNotes call that MainActivity uses, so the passed position
        // should point at the same note.
        notes.addAll(noteDatabase.getAllNotes());


        Intent intent = getIntent();
        final boolean shouldUpdate = intent.getBooleanExtra("should_update", false);


        position = intent.getIntExtra("position",0);


        // Only on the first start: after a rotation the original is already gone from the list.
        if (savedInstanceState == null) {
            // notes.get throws IndexOutOfBoundsException if the database is empty or the position
            // is past the end. The note is shown before it is deleted, so its text survives in the
            // fields. Deleting the row and then removing the entry keeps the database and the list
            // in step.
            showNote(notes.get(position));
            Log.i("123321",""+position);
            noteDatabase.deleteNote(notes.get(position));
            notes.remove(position);
        }
    }

    /**
     * Copies the note's title and content into the edit fields; the fields must already be bound.
     */
    public void showNote(Note note) {

        title.setText(note.title);
        body.setText(note.content);

    }

    /**
     * Click target for the two buttons wired in EditActivity_ViewBinding; both return to
     * MainActivity afterwards. Unlike the speed-dial path, neither branch checks for blank fields.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.save_in_app:
                Log.i("123321",""+position);
                saveNote(false,false,null,-1);
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.save_in_sd_card:
                saveNote(false,true,null,-1);
                intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Takes the update branch only when isEdit is true and notedata is non-null. That branch
     * overwrites the note at position in the database and the list, then notifies noteAdapter.
     * Every call in this class passes false and null, so the insert branch runs: it inserts a row,
     * reads the row back by the returned id and puts it at index 0 of notes.
     */
    public void saveNote(boolean isEdit, boolean export, Note notedata,int position) {



            // Loads notedata into the fields first, so the update that follows stores notedata's
            // own title and content.
            if (isEdit == true && notedata!=null) {
                title.setText(notedata.title);
                body.setText(notedata.content);

            }
            if (isEdit == true && notedata!= null ) {
                String noteTitle = title.getText().toString();
                String noteText = body.getText().toString();

                Note n = notes.get(position);
                n.title = noteTitle;
                n.content = noteText;
                noteDatabase.updateNote(n);
                notes.set(position, n);
                noteAdapter.notifyItemChanged(position);
            }


            else {

                String noteTitle = title.getText().toString();
                String noteText = body.getText().toString();
                long id = noteDatabase.insertNote(noteTitle, noteText);


                Note n = noteDatabase.getNote(id);
                // Prepending moves every earlier entry up by one index.
                notes.add(0, n);


                // Exports only when export is true; the title becomes the file name.
                if (export == true) {
                    exportToFile(getApplicationContext(), title.getText().toString(), body.getText().toString());
                }

            }

    }




    public void exportToFile(Context context, String filename, String text) {

            try {
                File file = new File(Environment.getExternalStorageDirectory(), "Get Notes");
                if (!file.exists()) {
                    // The result of mkdirs is not checked; if the folder cannot be made, the
                    // FileWriter below throws and the catch reports it.
                    file.mkdirs();
                }

                String savePath = String.valueOf(new File(file,filename));
                FileWriter fileWriter = new FileWriter(savePath + ".txt");
                fileWriter.append(text);
                fileWriter.flush();
                fileWriter.close();


                Toast.makeText(context, "Saved in /SDCard/Get Notes", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                // A write failure is printed and told; the database row is already saved.
                e.printStackTrace();
                Toast.makeText(context, "Could not save in /SDCard/Get Notes", Toast.LENGTH_SHORT).show();

            }


    }

    @Override
    public void onBackPressed() {

        // Back saves only when both fields have text, and it then always exports. With a blank
        // field it shows a toast and stays on this screen.
        if(FileHelper.isBlank(title)||FileHelper.isBlank(body))
        {
            Toast.makeText(this, "Fill All the Box", Toast.LENGTH_SHORT).show();
        }
        else {
            // Unlike the speed-dial paths, this finishes without starting MainActivity.
            saveNote(false,true,null,-1);
            finish();
        }
    }

}
