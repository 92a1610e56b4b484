/*
 * Robolectric tests for FilesActivity, which lists the files in StoragePaths.hiddenFilesDir. They
 * cover reaching it from HomeActivity, each row's title and size, and adding device files through
 * AddAudiosActivity in its "Add files" form. They also cover edit mode with unhide, delete and
 * toggling, and tapping a file to send an ACTION_VIEW intent or show a toast when nothing can open
 * it. The hide helper resets the folder's contents, so each test starts from known files. The
 * add-screen test uses the shared file helper, whose third argument fixes the list order.
 */
package com.elrolix.gallery.calculator.files;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.activities.HomeActivity;
import com.elrolix.gallery.calculator.audios.add.AddAudiosActivity;
import com.elrolix.gallery.calculator.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

import app.storage.StoragePaths;
import app.support.util.common.FileHelper;

import static com.elrolix.gallery.calculator.image.add.AddImageActivityTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilesActivityTest {

    /** Leaves exactly the given files, each holding its own name, in the hidden files folder. */
    private static File hide(String... names) throws Exception {
        File dir = new File(StoragePaths.hiddenFilesDir);
        dir.mkdirs();
        // File.delete removes only files and empty directories, so this clears a flat folder.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        for (String name : names) {
            try (FileWriter writer = new FileWriter(new File(dir, name))) {
                // Each file's content is its own name, so its size is the name's length:
                // "report.pdf" is 10 bytes.
                writer.write(name);
            }
        }
        return dir;
    }

    private static FilesActivity start() {
        return Robolectric.buildActivity(FilesActivity.class).setup().get();
    }

    private static View row(FilesActivity activity, int position) {
        // The child index matches the adapter position only while all rows are laid out from the
        // top.
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(position);
    }

    @Test
    public void homeEntryListsTheHiddenFilesWithTitleAndSize() throws Exception {
        hide("report.pdf", "a.txt");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup entries = home.findViewById(R.id.entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((Button) entries.getChildAt(i)).getText().toString().equals("Files")) {
                entries.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class, next).setup().get();

        assertEquals(2, activity.adapter.getItemCount());
        // "report.pdf" at row 1 means "a.txt" is listed first; its size text uses the app's
        // formatter for 10 bytes.
        assertEquals("report.pdf", ((TextView) row(activity, 1).findViewById(R.id.txt_title)).getText().toString());
        assertEquals(MainApplication.getInstance().formatSize(10), ((TextView) row(activity, 1).findViewById(R.id.txt_size)).getText().toString());

        // Calling hide with no names empties the folder, and deleteFile then removes the folder
        // itself; a new activity must still open and show no rows.
        FileHelper.deleteFile(hide().getPath());
        assertEquals(0, start().adapter.getItemCount());
    }

    @Test
    public void addButtonHidesTheTickedDeviceFiles() throws Exception {
        File dir = hide();
        // The hidden folder is deleted, so the hide step has to create it again.
        FileHelper.deleteFile(dir.getPath());
        File root = Environment.getExternalStorageDirectory();
        // The third arguments 3000000, 2000000 and 1000000 put report, kept and song at rows 0, 1
        // and 2. Ticking rows 0 and 2 therefore picks report.pdf and song.mp3.
        File report = file(new File(root, "Download"), "report.pdf", 3000000);
        File kept = file(root, "kept.txt", 2000000);
        File song = file(new File(root, "Music"), "song.mp3", 1000000);
        ActivityController<FilesActivity> files = Robolectric.buildActivity(FilesActivity.class).setup();
        files.get().findViewById(R.id.fab_add).performClick();
        Intent next = shadowOf(files.get()).getNextStartedActivity();
        AddAudiosActivity add = Robolectric.buildActivity(AddAudiosActivity.class, next).setup().get();
        ArrayList<View> title = new ArrayList<>();
        // The toolbar title shows that the add screen opened in its files form; a PDF, a text file
        // and an MP3 are all listed.
        add.findViewById(R.id.toolbar).findViewsWithText(title, "Add files", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        RecyclerView list = add.findViewById(R.id.recyclerview);
        assertEquals(3, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        list.getChildAt(2).findViewById(R.id.checkbox).performClick();
        add.findViewById(R.id.btn_hide).performClick();

        assertTrue(add.isFinishing());
        // Both ticked files are gone from their original places, so they were moved, while the
        // unticked one stays.
        assertFalse(report.exists() || song.exists());
        assertTrue(kept.exists());
        String[] hidden = dir.list();
        Arrays.sort(hidden);
        // File.list guarantees no order, so the names are sorted before comparing.
        assertEquals(Arrays.asList("report.pdf", "song.mp3"), Arrays.asList(hidden));
        // Resuming makes FilesActivity reload its list from the folder.
        files.pause().resume();
        assertEquals(2, files.get().adapter.getItemCount());
    }

    @Test
    public void editModeSelectsFilesThatAreThenUnhiddenOrDeleted() throws Exception {
        File dir = hide("a.txt", "b.txt", "c.txt");
        FilesActivity activity = start();
        // Draining the looper lets the rows rebind and show their checkboxes.
        shadowOf(activity).clickMenuItem(R.id.itm_select);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.checkbox).getVisibility());
        // In edit mode a row tap toggles selection instead of opening the file, and the selection
        // bar appears.
        row(activity, 0).performClick();
        assertEquals(View.VISIBLE, activity.selectionActions.getVisibility());
        row(activity, 2).performClick();
        // Rows 0 and 2 are a.txt and c.txt; unhiding moves them to StoragePaths.filesDir, leaving
        // only b.txt listed.
        activity.findViewById(R.id.btn_unhide).performClick();

        assertTrue(new File(StoragePaths.filesDir, "a.txt").exists());
        assertTrue(new File(StoragePaths.filesDir, "c.txt").exists());
        assertEquals(1, activity.adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Unhiding ends edit mode, which hides the checkboxes and the selection bar.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.checkbox).getVisibility());
        assertEquals(View.GONE, activity.selectionActions.getVisibility());
        // Two clicks turn edit mode on and then off again, so the checkboxes end up hidden.
        shadowOf(activity).clickMenuItem(R.id.itm_select);
        shadowOf(activity).clickMenuItem(R.id.itm_select);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.checkbox).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.itm_select);
        shadowOf(activity).clickMenuItem(R.id.itm_select_all);
        activity.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dir.list().length);
        // Deleting also leaves edit mode.
        assertFalse(activity.editMode);
    }

    @Test
    public void tapHandsTheFileToAViewerOrSaysNothingCanOpenIt() throws Exception {
        File dir = hide("report.pdf");
        // External storage is set to the hidden folder's grandparent, so the hidden file lies
        // inside it.
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().getParentFile().toPath());
        FilesActivity activity = start();
        row(activity, 0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is shared through a content URI rather than a file path, with the MIME type
        // taken from the ".pdf" extension.
        assertEquals("content", view.getData().getScheme());

        // With activity checking on, startActivity throws when no activity can handle the intent;
        // the activity then shows the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(activity, 0).performClick();
        assertEquals("No app can open this file", ShadowToast.getTextOfLatestToast());
    }
}
