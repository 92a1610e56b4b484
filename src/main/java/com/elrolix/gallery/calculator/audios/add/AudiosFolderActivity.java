/*
 * Shows the entries of the hidden audio directory as a two-column grid. From it the user can
 * create a folder (the add button's dialog), open one (tap), delete one (long press), or select
 * all and delete through the menu. loadFiles rebuilds folderNames and both adapters on each call.
 * FolderAdapter draws the grid, while imagesAdapter holds the selection that the menu's delete
 * works on. Grid positions index folderNames, so every change on disk is followed by loadFiles to
 * keep the two in step. The menu items exist only after onCreateOptionsMenu, which is why every
 * use of them is null-checked.
 */
package com.elrolix.gallery.calculator.audios.add;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;
import com.elrolix.gallery.calculator.image.adapter.ImagesAdapter;
import com.elrolix.gallery.calculator.utils.CenterTitleToolbar;

import app.folders.adapter.FolderAdapter;
import app.model.AlbumItem;
import com.elrolix.gallery.calculator.tracking.ScreenTracker;
import app.storage.StoragePaths;
import app.audio.move.folder.CreateFolderClickListener;
import app.audio.move.folder.DismissClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudiosFolderActivity extends AppCompatActivity {

    /**
     * Entry names in listing order. FolderItemListener and deleteFileAt look names up by grid
     * position, so this list must come from the same load as the current adapter.
     */
    public ArrayList<String> folderNames;
    /**
     * Stays null until a listing succeeds, which is why the select and delete handlers check it
     * first.
     */
    public ImagesAdapter imagesAdapter;
    /**
     * Flipped by the select menu item: true after select-all, false after clear.
     */
    public boolean selectMode;
    /**
     * selectItem and deleteItem stay null until onCreateOptionsMenu runs.
     */
    public MenuItem selectItem;
    public MenuItem deleteItem;


    public AdView adView;
    /**
     * Visible only while selection mode is on (see setSelectionMode).
     */
    public Button unhideButton;
    public RecyclerView recyclerView;
    public CenterTitleToolbar toolbar;

    /**
     * The generated binding calls this for both btn_unhide and fab_add, but only fab_add has a
     * branch here, so a tap on the unhide button does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fab_add) {


            // The layout is inflated with no parent because the dialog supplies its own container
            // through setView.
            View dialogLayout = getLayoutInflater().inflate(R.layout.folder_dialog, null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setView(dialogLayout);
            final EditText editText = dialogLayout.findViewById(R.id.edt_comment);
            Button submitButton = dialogLayout.findViewById(R.id.buttonSubmit);
            Button cancelButton = dialogLayout.findViewById(R.id.buttonCancel);
            // Each listener is given the dialog so it can close it.
            cancelButton.setOnClickListener(new DismissClickListener(this, alertDialog));
            // The listener also gets the text field, so it reads the typed name at the moment
            // Submit is tapped.
            submitButton.setOnClickListener(new CreateFolderClickListener(this, editText, alertDialog));
            alertDialog.show();
        }
    }


    public final void loadFiles() {

        // Clearing first stops a reload from appending. Without it, a directory of 3 entries
        // loaded twice would give 6 names.
        folderNames.clear();

        File source = new File(StoragePaths.hiddenAudioDir);

        // Create directory if not exists
        if (!source.exists()) {
            // mkdir creates only the last path segment, and its result is not checked. If the
            // directory still does not exist, listFiles below returns null.
            source.mkdir();
        }

        // listFiles returns null when the path is not a readable directory. It promises no order,
        // so the grid order is whatever the file system returns.
        File[] files = source.listFiles();

        // On null, folderNames stays empty but neither adapter is replaced, so the grid keeps
        // whatever it showed before.
        if (files != null) {

            Log.d("Files", "FileName:" + files.length);
            ArrayList<AlbumItem> folders = new ArrayList<>();

            for (int i = 0; i < files.length; i++) {

                // Names and AlbumItems are added in the same pass, so index i refers to the same
                // entry in both lists.
                folderNames.add(files[i].getName());
                folders.add(new AlbumItem(files[i].getPath(), files[i].lastModified()));
                Log.d("Files", "FileName:" + files[i].getName());
            }
            // Holds which folders select and delete act on; the grid shows FolderAdapter.
            imagesAdapter = new ImagesAdapter(this, folders);

            // A fresh adapter is set on every load instead of notifying the old one. This is how
            // the grid picks up the reread names.
            FolderAdapter adapter = new FolderAdapter(this, "audio", folderNames, new FolderItemListener(this));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Returns RESULT_OK with an empty Intent whether or not anything changed.
     */
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * The views and folderNames must be ready before loadFiles runs, because it clears folderNames
     * and sets the adapter on recyclerView.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audios_folder);
        ButterKnife.bind(this);
        // The tracker is created and not kept.
        new ScreenTracker(this);
        unhideButton = findViewById(R.id.btn_unhide);
        FloatingActionButton fab_add = findViewById(R.id.fab_add);
        recyclerView = findViewById(R.id.recyclerview);
        toolbar = findViewById(R.id.toolbar);
        TextView error = findViewById(R.id.txt_error);
        ViewAnimator viewAnimator = findViewById(R.id.viewanimator);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("Folders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        folderNames = new ArrayList<>();

        loadFiles();
        MainApplication.getInstance().logEvent("2", "Audio");

        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(AudiosFolderActivity.this, 2));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Home runs onBackPressed, delete asks for confirmation, and select toggles select-all. The
     * super result is returned in every case.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.itm_delete) {
                final AlertDialog alert = new AlertDialog.Builder(this).create();
                alert.setTitle("Alert");
                alert.setMessage("Are you sure to delete selected files?");
                // Not cancelable, so only Yes or No can close the dialog.
                alert.setCancelable(false);
                alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Without an adapter (the directory could not be listed) nothing is
                        // deleted, and the only effect is that the dialog closes.
                        if (imagesAdapter != null) {
                            final List<String> selectedPaths = imagesAdapter.getSelectedFilePaths();
                            // With an empty selection the loop is skipped, but selection mode is
                            // still turned off and the list reloaded.
                            if (selectedPaths.size() > 0) {
                                for (String path : selectedPaths) {
                                    deleteRecursively(new File(path));
                                }
                            }
                            // Hides the delete item and the unhide button.
                            setSelectionMode(false);
                            // Rereads the directory, so the deleted folders leave the grid.
                            loadFiles();
                        }
                        alert.dismiss();
                    }
                });
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        alert.dismiss();
                    }
                });
                alert.show();
            } else if (itemId == R.id.itm_select) {
                // Nothing happens if the menu has not been created yet. The first press selects
                // every entry and shows delete; the second clears the selection and hides it.
                if (selectItem != null) {
                    if (!selectMode) {
                        selectItem.setIcon(R.drawable.ic_check_filled);
                        if (imagesAdapter != null) {
                            imagesAdapter.selectAll();
                        }
                        setSelectionMode(true);
                        selectMode = true;
                    } else {
                        selectItem.setIcon(R.drawable.ic_check_box_outline);
                        if (imagesAdapter != null) {
                            imagesAdapter.clearSelection();
                        }
                        setSelectionMode(false);
                        selectMode = false;
                    }
                }
            }
        } else this.onBackPressed();

        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Static entry points that let listeners in this package reach the activity;
     * DeleteConfirmListener uses deleteFile.
     */
    public static void refreshFiles(AudiosFolderActivity activity) {
        activity.loadFiles();
    }

    public static void deleteFile(AudiosFolderActivity activity, int pos) {
        activity.deleteFileAt(pos);
    }


    /**
     * Rebuilds the grid from the current folderNames without rereading the disk.
     */
    public final void refreshAdapter() {
        FolderAdapter adapter = new FolderAdapter(this, "audio", folderNames, new FolderItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Depth first. For each child, delete is tried first, which removes files and empty
     * directories. The recursion then empties and removes any non-empty directory, and the file
     * itself goes last. For A containing B containing c: deleting B fails, the recursion into B
     * removes c and then B, and finally A is removed. Failed deletes are ignored.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                child.delete();
                deleteRecursively(child);
            }
        }

        file.delete();
    }

    /**
     * unhideButton is assigned in onCreate, so this must not run before that.
     */
    public void setSelectionMode(boolean mode) {
        if (deleteItem != null) {
            deleteItem.setVisible(mode);
        }
        unhideButton.setVisibility(mode ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the path from the directory and the name, so pos must index the current
     * folderNames. The reload afterwards drops the entry from the grid.
     */
    public final void deleteFileAt(int pos) {
        deleteRecursively(new File(StoragePaths.hiddenAudioDir + "/" + folderNames.get(pos)));
        loadFiles();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the two items so later handlers can change their icon and visibility.
        getMenuInflater().inflate(R.menu.image_menu, menu);
        selectItem = menu.findItem(R.id.itm_select);
        deleteItem = menu.findItem(R.id.itm_delete);

        return super.onCreateOptionsMenu(menu);
    }


}
