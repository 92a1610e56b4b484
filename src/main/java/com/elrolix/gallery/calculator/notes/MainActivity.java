/*
 * Lists every note from NotesDatabase in a RecyclerView and shows a placeholder text while the
 * table is empty. A tap opens EditActivity for that list position, a long press offers copy, edit,
 * share and delete, and the add button opens NoteActivity. onResume rebuilds the list and a new
 * adapter from the database each time, so changes made on the other screens appear on return. The
 * adapter sits in a static field that NoteActivity reads.
 */
package com.elrolix.gallery.calculator.notes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrolix.gallery.calculator.R;

import app.notes.DividerItemDecoration;
import app.notes.Note;
import app.notes.NoteAdapter;
import app.notes.NoteTouchListener;
import app.notes.NotesDatabase;

import java.util.ArrayList;
import java.util.List;

 public class MainActivity extends AppCompatActivity {





    public ImageView backButton;
    public RecyclerView recyclerView;

    public TextView emptyNotesView;
    public FloatingActionButton addNoteButton;
    /**
     * Static so that NoteActivity.saveAndRefresh can reach it; it is replaced on every onResume.
     */
    public static NoteAdapter noteAdapter;
    /**
     * Positions passed to EditActivity and to the options dialog index into this list, so they
     * must match the list EditActivity loads for itself.
     */
    public List<Note> notes = new ArrayList<>();
    public NotesDatabase noteDatabase;


    /**
     * Updating the visibility of Empty note view
     */
    public final void updateEmptyView() {
        // Decides from a full-table query on the notes table, not from the size of notes, so the
        // placeholder follows the database.
        int count = 0;
        String selectAllQuery = "SELECT  * FROM notes";


        SQLiteDatabase database = noteDatabase.getReadableDatabase();
        Cursor cur = database.rawQuery(selectAllQuery, null);

        count = cur.getCount();
        // The cursor is closed as soon as the count has been read.
        cur.close();

        if (count > 0) {
            emptyNotesView.setVisibility(View.GONE);

        } else {
            emptyNotesView.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Puts only the note's content on the clipboard, with an empty label; the title is not copied.
     * A null content becomes the text "null" through string concatenation.
     */
    public void copyNote(Note copyNote) {
        String note = "";
        note += copyNote.content;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", note);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "copied", Toast.LENGTH_SHORT).show();
    }




    /**
     * Sends only the content as plain text through the system chooser; as in copyNote, a null
     * content is sent as "null".
     */
    public void shareNote(Note shareNote) {

        String noteshare = "";
        noteshare += shareNote.content;
        Log.i("123321", noteshare);
        String shareBody = "" + noteshare;
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(myIntent, "Share via"));

    }

    /**
     * Deleting a note from SQLite and removing it from the list
     */
    public void deleteNote(int position) {
        // deleting the note from db
        noteDatabase.deleteNote(notes.get(position));

        // removing the note from the list
        notes.remove(position);
        // Notifying after the list removal lets the adapter animate just that row.
        noteAdapter.notifyItemRemoved(position);

        // Re-queries the database, so deleting the last note brings back the empty placeholder.
        updateEmptyView();
    }


    public void showOptionsDialog(final int position) {
        // The chosen index picks the action: 0 copies, 1 edits, 2 shares, and anything else (here
        // 3) deletes.
        CharSequence options[] = new CharSequence[]{"copy", "Edit", "Shere", "Delete"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Builds the same intent as a plain tap on the row.
                if (which == 1) {
                    Intent intent = new Intent(getApplicationContext(), EditActivity.class);
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else if (which == 2) {

                    shareNote(notes.get(position));
                } else if (which == 0) {
                    copyNote(notes.get(position));
                } else {

                    // Deletes at once, with no confirmation.
                    deleteNote(position);
                }
            }
        });
        builder.show();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainnote);


        ButterKnife.bind(this);

        addNoteButton = findViewById(R.id.addnote);
        backButton = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycler_view);
        emptyNotesView = findViewById(R.id.empty_notes_view);

        noteDatabase = new NotesDatabase(this);
        notes.addAll(noteDatabase.getAllNotes());

        noteAdapter = new NoteAdapter(this, notes);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider is added only in onCreate; onResume does not add another, so dividers do not
        // stack up over resumes.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 16));
        recyclerView.setAdapter(noteAdapter);

        updateEmptyView();



        // A tap passes the adapter position straight to EditActivity.
        recyclerView.addOnItemTouchListener(new NoteTouchListener(this,
                recyclerView, new NoteTouchListener.OnNoteClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getApplicationContext(), EditActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
                showOptionsDialog(position);
            }
        }));

        addNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), NoteActivity.class));
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();



        // Replaces the list and adapter instead of reloading them in place. onResume also runs
        // right after onCreate, so the first launch loads the database twice and discards
        // onCreate's adapter.
        notes = new ArrayList<>();
        noteDatabase = new NotesDatabase(this);
        notes.addAll(noteDatabase.getAllNotes());
        noteAdapter = new NoteAdapter(this, notes);

        // A new layout manager starts at the top, so the scroll position resets every time the
        // screen resumes.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(noteAdapter);

        updateEmptyView();



    }
    @Override
    public void onBackPressed() {
        finish();

    }
}
