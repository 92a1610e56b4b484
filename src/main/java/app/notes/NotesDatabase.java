/*
 * Stores notes in the SQLite file notes_db at schema version 1, each call using the helper's
 * cached database for reading or writing. Notes are found by their id, and updates and deletes go
 * by note.id alone.
 */
package app.notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes table. getAllNotes returns the newest note first; the list screens and EditActivity
 * index that order by position.
 */
public class NotesDatabase extends SQLiteOpenHelper {

    public NotesDatabase(Context context) {
        super(context, "notes_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses ids, so a later insert always gets a larger id and sorts
        // first in getAllNotes.
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump drops the table and every note in it.
        db.execSQL("DROP TABLE IF EXISTS notes");
        onCreate(db);
    }

    public long insertNote(String title, String content) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("content", content);
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert("notes", null, values);
    }

    public Note getNote(long id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, title, content FROM notes WHERE id = ?", new String[]{String.valueOf(id)});
        // null when no row has that id.
        Note note = cursor.moveToFirst() ? readNote(cursor) : null;
        cursor.close();
        return note;
    }

    public List<Note> getAllNotes() {
        List<Note> notes = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, title, content FROM notes ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            notes.add(readNote(cursor));
        }
        cursor.close();
        return notes;
    }

    public int updateNote(Note note) {
        ContentValues values = new ContentValues();
        values.put("title", note.title);
        values.put("content", note.content);
        // Returns the number of rows changed: 1, or 0 when no note has that id.
        return getWritableDatabase().update("notes", values, "id = ?", new String[]{String.valueOf(note.id)});
    }

    public void deleteNote(Note note) {
        // Only note.id is used; title and content are ignored.
        getWritableDatabase().delete("notes", "id = ?", new String[]{String.valueOf(note.id)});
    }

    /**
     * Indices 0, 1 and 2 follow the SELECT lists' id, title, content order, so both queries have
     * to keep that order.
     */
    private static Note readNote(Cursor cursor) {
        Note note = new Note();
        note.id = cursor.getLong(0);
        note.title = cursor.getString(1);
        note.content = cursor.getString(2);
        return note;
    }
}
