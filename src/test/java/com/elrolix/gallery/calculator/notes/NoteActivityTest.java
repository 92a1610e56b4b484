/*
 * Checks NoteActivity, the new-note screen. It must save from three routes (speed dial, options
 * menu and layout button), refuse an empty field and discard on back. The export routes also write
 * the body to a text file named after the title. The static helpers write and speedDial are shared
 * with EditActivityTest.
 */
package com.elrolix.gallery.calculator.notes;

import android.os.Environment;

import com.elrolix.gallery.calculator.R;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.notes.NotesDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {
    private final NotesDatabase db = new NotesDatabase(RuntimeEnvironment.getApplication());

    /**
     * Builds a fresh activity of any type with title and body fields and fills both before the
     * test triggers a save.
     */
    static <T extends android.app.Activity> T write(Class<T> type, String title, String body) {
        T activity = Robolectric.buildActivity(type).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.title)).setText(title);
        ((android.widget.EditText) activity.findViewById(R.id.body)).setText(body);
        return activity;
    }

    /**
     * The speed dial is opened first so its action button can be clicked. The looper is then idled
     * so posted save work runs before the caller asserts.
     */
    static void speedDial(android.app.Activity activity, int action) {
        ((SpeedDialView) activity.findViewById(R.id.speedDial)).open();
        ((FabWithLabelView) activity.findViewById(action)).getFab().performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Notes come back newest first, so index 0 is the note just saved. The screen must also start
     * the notes list and finish.
     */
    private void assertSavedAndBackToList(NoteActivity note, int notes) {
        assertEquals(notes, db.getAllNotes().size());
        assertEquals("Plan", db.getAllNotes().get(0).title);
        assertEquals(MainActivity.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());
        assertTrue(note.isFinishing());
    }

    @Test
    public void saveInAppFromSpeedDialMenuAndButton() {
        // Each route adds one note: the counts go 1, 2, 3, and "bread" at index 0 confirms the
        // newest-first order.
        NoteActivity note = write(NoteActivity.class, "Plan", "milk");
        speedDial(note, R.id.save_app);
        assertSavedAndBackToList(note, 1);

        note = write(NoteActivity.class, "Plan", "eggs");
        note.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_in_apps));
        assertSavedAndBackToList(note, 2);

        note = write(NoteActivity.class, "Plan", "bread");
        note.findViewById(R.id.save_in_app).performClick();
        ShadowLooper.idleMainLooper();
        assertSavedAndBackToList(note, 3);
        assertEquals("bread", db.getAllNotes().get(0).content);
    }

    @Test
    public void emptyFieldIsRefused() {
        // An empty title is enough to refuse the save: a toast is shown, nothing is stored and the
        // screen stays open.
        NoteActivity note = write(NoteActivity.class, "", "milk");
        speedDial(note, R.id.save_app);
        assertEquals("Fill All the Box", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getAllNotes().size());
        assertFalse(note.isFinishing());
    }

    @Test
    public void saveAndExportWritesTextFile() throws Exception {
        // The file name comes from the title, so every "Plan" export writes this same file; the
        // second save overwrites "milk" with "eggs".
        File file = new File(Environment.getExternalStorageDirectory(), "Writing Notes/Plan.txt");
        NoteActivity note = write(NoteActivity.class, "Plan", "milk");
        speedDial(note, R.id.save_sd);
        assertSavedAndBackToList(note, 1);
        assertEquals("milk", new String(Files.readAllBytes(file.toPath())));
        assertEquals("Saved in /Phone/Writing Notes", ShadowToast.getTextOfLatestToast());

        note = write(NoteActivity.class, "Plan", "eggs");
        note.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_in_phone));
        assertSavedAndBackToList(note, 2);
        assertEquals("eggs", new String(Files.readAllBytes(file.toPath())));

        Robolectric.buildActivity(MainActivity.class).setup();
        note = write(NoteActivity.class, "Plan", "bread");
        // For the top-bar item the checks are only the count, the overwritten file and finishing;
        // the next started activity is not asserted.
        note.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save_in_phone_top));
        assertEquals(3, db.getAllNotes().size());
        assertEquals("bread", new String(Files.readAllBytes(file.toPath())));
        assertTrue(note.isFinishing());
    }

    @Test
    public void backDiscards() {
        NoteActivity note = write(NoteActivity.class, "Plan", "milk");
        // Back finishes without saving, so the database stays empty.
        note.onBackPressed();
        assertTrue(note.isFinishing());
        assertEquals(0, db.getAllNotes().size());
    }
}
