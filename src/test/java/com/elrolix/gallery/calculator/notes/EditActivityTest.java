/*
 * Checks EditActivity against a real NotesDatabase seeded with three notes before each test. The
 * "position" extra picks a note in the newest-first order that getAllNotes returns. Saving, saving
 * with a text export, and recreating the activity must replace that one note without dropping or
 * duplicating the others.
 */
package com.elrolix.gallery.calculator.notes;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.elrolix.gallery.calculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.notes.Note;
import app.notes.NotesDatabase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * Built on the application context; each test starts from the three notes inserted in
     * threeNotes.
     */
    private final NotesDatabase db = new NotesDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void threeNotes() {
        // Inserted a, b, c; the list is newest first, so position 0 is c, 1 is b and 2 is a.
        db.insertNote("a", "one");
        db.insertNote("b", "two");
        db.insertNote("c", "three");
    }

    private ActivityController<EditActivity> open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(EditActivity.class, intent).setup();
    }

    private List<String> notes() {
        List<String> texts = new ArrayList<>();
        for (Note note : db.getAllNotes()) {
            texts.add(note.title + ":" + note.content);
        }
        return texts;
    }

    @Test
    public void editReplacesTheNoteAtPosition() {
        EditActivity edit = open(1).get();
        assertEquals("b", edit.title.getText().toString());
        assertEquals("two", edit.body.getText().toString());
        edit.body.setText("two!");
        NoteActivityTest.speedDial(edit, R.id.save_app);
        // The edited note replaces b and moves to the front; a and c keep their relative order.
        assertEquals("[b:two!, c:three, a:one]", notes().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void layoutButtonSavesAndExportsWithoutLosingNotes() throws Exception {
        // Position 2 is "a". Renaming it to "a2" makes the export file a2.txt, holding the
        // unchanged body.
        EditActivity edit = open(2).get();
        edit.title.setText("a2");
        edit.findViewById(R.id.save_in_sd_card).performClick();
        // The click's work is posted, so the looper is idled before the database is read.
        ShadowLooper.idleMainLooper();
        assertEquals("[a2:one, c:three, b:two]", notes().toString());
        File file = new File(Environment.getExternalStorageDirectory(), "Get Notes/a2.txt");
        assertEquals("one", new String(Files.readAllBytes(file.toPath())));
        assertEquals("Saved in /SDCard/Get Notes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatingKeepsOtherNotes() {
        // recreate() simulates a configuration change; position 0 must still load "c", and saving
        // must not duplicate or drop notes.
        EditActivity edit = open(0).recreate().get();
        assertEquals("c", ((EditText) edit.findViewById(R.id.title)).getText().toString());
        edit.findViewById(R.id.save_in_app).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[c:three, b:two, a:one]", notes().toString());
    }
}
