/*
 * Covers the folder screen for hidden images. It is reached from the vault home "Images" entry,
 * and a dialog creates folders under StoragePaths.hiddenImageDir. A long press or the
 * select-then-delete menu removes folders with everything inside them. A tap stores the folder
 * name in StoragePaths.currentFolderName and opens ImagesActivity. Each click helper idles the
 * main looper afterwards, because clicks are debounced across all screens.
 */
package com.elrolix.gallery.calculator.image.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.activities.HomeActivity;
import com.elrolix.gallery.calculator.image.ImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.storage.StoragePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageFoldersActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the grid is bound before any
     * lookup.
     */
    private static ImageFoldersActivity start() {
        return Robolectric.buildActivity(ImageFoldersActivity.class).setup().get();
    }

    /**
     * Counts adapter items rather than laid-out children, so the count does not depend on how many
     * rows fit on screen.
     */
    private static int folderCount(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    private static void createFolder(ImageFoldersActivity activity, String name) {
        activity.findViewById(R.id.fab_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comment)).setText(name);
        // The dialog must close even when the name is empty, which the empty-name case below
        // relies on.
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertFalse(dialog.isShowing());
        // Lets ButterKnife's debounced clicks, shared by every screen, work again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeEntryOpensTheFoldersWhoseButtonCreatesTheNamedFolder() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup entries = home.findViewById(R.id.entries);
        // Every child of the entries group is cast to Button, so a non-Button entry would throw
        // here. All matching entries are clicked.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((Button) entries.getChildAt(i)).getText().toString().equals("Images")) {
                entries.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageFoldersActivity.class.getName(), next.getComponent().getClassName());
        ImageFoldersActivity activity = Robolectric.buildActivity(ImageFoldersActivity.class, next).setup().get();
        int before = folderCount(activity);

        // An empty name still closes the dialog, but it must add nothing to the list.
        createFolder(activity, "");
        assertEquals(before, folderCount(activity));
        createFolder(activity, "Created");
        assertTrue(new File(StoragePaths.hiddenImageDir, "Created").isDirectory());
        assertEquals(before + 1, folderCount(activity));
    }

    @Test
    public void longPressDeletesTheFolderWithItsFilesAndTapOpensIt() throws Exception {
        File folder = new File(StoragePaths.hiddenImageDir, "Old");
        // The nested file under "Old" checks that deletion is recursive; "Keep" must survive and
        // stay tappable.
        new File(folder, "inner").mkdirs();
        new File(folder, "inner/a.jpg").createNewFile();
        new File(StoragePaths.hiddenImageDir, "Keep").mkdirs();
        ImageFoldersActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // The test does not fix the order of fileNames, so the row position comes from the list
        // itself. Child index equals list index only while every row is laid out.
        int old = activity.fileNames.indexOf("Old");
        // The long press goes to the image view inside the row, not to the row; it opens a confirm
        // dialog whose btn_yes deletes.
        grid.getChildAt(old).findViewById(R.id.image).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(folder.exists());
        assertFalse(activity.fileNames.contains("Old"));
        // Idling here resets the debounce so the next click on the grid is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();

        grid.getChildAt(activity.fileNames.indexOf("Keep")).findViewById(R.id.image).performClick();
        assertEquals("Keep", StoragePaths.currentFolderName);
        assertEquals(ImagesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The home (up) item must finish with RESULT_OK.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectThenDeleteRemovesTheFoldersWithTheirFiles() throws Exception {
        new File(StoragePaths.hiddenImageDir, "Old/inner").mkdirs();
        ImageFoldersActivity activity = start();
        // Select marks every folder, then delete asks for confirmation through an AlertDialog
        // whose positive button does the removal.
        shadowOf(activity).clickMenuItem(R.id.itm_select);
        shadowOf(activity).clickMenuItem(R.id.itm_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The hidden root lists nothing afterwards, so "Old" went together with its "inner" child.
        assertEquals(0, new File(StoragePaths.hiddenImageDir).list().length);
        assertEquals(0, folderCount(activity));
    }
}
