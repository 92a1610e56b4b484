/*
 * Drives the notes list (MainActivity) over a real NotesDatabase. Notes show newest first, and an
 * empty view shows only while there are none. Touches are synthesized on the RecyclerView, so a
 * quick tap opens EditActivity at that position. A long press opens a dialog whose options are, in
 * order, copy, edit, share and delete.
 */
package com.elrolix.gallery.calculator.notes;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.notes.NotesDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesListTest {
    private final NotesDatabase db = new NotesDatabase(RuntimeEnvironment.getApplication());

    /**
     * The index is a child index; it equals the adapter position only while every row is laid out.
     */
    private static String titleAt(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.note_title)).getText().toString();
    }

    /**
     * Each touch lands 10 pixels inside the row's top-left corner, in list coordinates. Down and
     * up share one downTime, so they read as a single gesture.
     */
    private static void touch(RecyclerView list, int index, int action, long downTime) {
        View row = list.getChildAt(index);
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, row.getX() + 10, row.getY() + 10, 0));
    }

    /** Long-presses the row and picks the option at which in the dialog it opens. */
    private static void chooseOption(MainActivity list, int row, int which) {
        // One downTime is kept for the whole press so the up belongs to the same gesture.
        long down = SystemClock.uptimeMillis();
        touch(list.recyclerView, row, MotionEvent.ACTION_DOWN, down);
        // Advances the clock past the long-press timeout plus a 100 ms margin so the long press
        // fires before the finger lifts.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        touch(list.recyclerView, row, MotionEvent.ACTION_UP, down);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the dialog list item with no view; the position and the id are both the option
        // index.
        dialog.getListView().performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsNotesNewestFirstAndEmptyViewOnlyWithoutNotes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity list = controller.get();
        // With no notes, the empty view shows.
        assertEquals(View.VISIBLE, list.emptyNotesView.getVisibility());

        db.insertNote("first", "one");
        db.insertNote("second", "two");
        // Pause and resume make the list reload from the database; idling runs any posted update.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, list.emptyNotesView.getVisibility());
        assertEquals("second", titleAt(list.recyclerView, 0));
        assertEquals("first", titleAt(list.recyclerView, 1));
        // A single decoration shows that reloading does not stack a new divider each time.
        assertEquals(1, list.recyclerView.getItemDecorationCount());
    }

    @Test
    public void fabOpensNewNoteAndTapOpensEdit() {
        db.insertNote("first", "one");
        db.insertNote("second", "two");
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        list.addNoteButton.performClick();
        assertEquals(NoteActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        long down = SystemClock.uptimeMillis();
        // With no idle between down and up the gesture is a tap, not a long press; row 1 is
        // "first", at position 1.
        touch(list.recyclerView, 1, MotionEvent.ACTION_DOWN, down);
        touch(list.recyclerView, 1, MotionEvent.ACTION_UP, down);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("position", -1));
    }

    @Test
    public void longPressOptionsCopyEditShareDelete() {
        db.insertNote("first", "one");
        db.insertNote("second", "two");
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Copy on row 1 puts that note's content, "one", on the clipboard.
        chooseOption(list, 1, 0);
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        chooseOption(list, 1, 1);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("position", -1));

        // Share is wrapped in a chooser, so the real send intent sits in EXTRA_INTENT; row 0 is
        // "second", whose content is "two".
        chooseOption(list, 0, 2);
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("two", share.getStringExtra(Intent.EXTRA_TEXT));

        // Delete on row 0 removes "second" from the database and the adapter. Earlier pops drained
        // the started queue, so the null proves delete starts nothing.
        chooseOption(list, 0, 3);
        assertEquals(1, db.getAllNotes().size());
        assertEquals("first", db.getAllNotes().get(0).title);
        assertEquals(1, list.noteAdapter.getItemCount());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
