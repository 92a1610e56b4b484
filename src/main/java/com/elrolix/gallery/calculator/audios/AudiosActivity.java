/*
 * Lists the hidden audio files of one folder, rebuilt on every resume, and runs a selection mode
 * over them. Menu items toggle between browse and select; in select mode, select all toggles the
 * whole list, delete removes the chosen files after a confirm, and unhide moves them out. For
 * unhide, unhideSelected opens a progress dialog and starts a Timer running AudioMoveTask, which
 * shares moveIndex, canMove, progressText and progressDialog with this activity and calls moveFile
 * for each file. AudioMoveTask is expected to finish through dismissProgressDialog.
 */
package com.elrolix.gallery.calculator.audios;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.audios.adapter.AudiosAdapter;
import com.elrolix.gallery.calculator.audios.add.AddAudiosActivity;
import com.elrolix.gallery.calculator.utils.CenterTitleToolbar;

import app.audio.move.AudioMoveTask;
import app.model.AudioItem;
import app.storage.StoragePaths;
import app.support.util.common.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * The hidden audio files of the folder named by StoragePaths.currentFolderName. Selection mode offers
 * select all, delete and unhide (unhideButton); unhide moves the selected
 * files to StoragePaths.audioDir through AudioMoveTask, one per Timer tick.
 */
public class AudiosActivity extends AppCompatActivity {
    /**
     * Decides whether the home button leaves selection mode or closes the screen.
     */
    public boolean selectionMode;
    /**
     * The three menu items are null until onCreateOptionsMenu runs, so setSelectionMode must not
     * be called before the menu exists.
     */
    public MenuItem selectMenuItem;
    public MenuItem selectAllMenuItem;
    public MenuItem deleteMenuItem;
    public View unhideButton;
    public RecyclerView recyclerView;
    /**
     * Replaced on every refreshList, which also drops any selection.
     */
    public AudiosAdapter adapter;

    // Unhide progress, shared with AudioMoveTask.
    public Timer moveTimer;
    /**
     * Both are reset by unhideSelected before the Timer starts; moveFile sets canMove back to true
     * after each rename.
     */
    public int moveIndex;
    public boolean canMove;
    public Dialog progressDialog;
    public TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the images screen layout and menu, so the view ids here are the ones that layout
        // defines.
        setContentView(R.layout.activity_images);
        CenterTitleToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(StoragePaths.currentFolderName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        unhideButton = findViewById(R.id.btn_unhide);
        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unhideSelected();
            }
        });
        findViewById(R.id.fab_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AudiosActivity.this, AddAudiosActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up files added in AddAudiosActivity and moves finished while
        // away.
        refreshList();
    }

    /** Lists the open folder's audio files, in name order. */
    public void refreshList() {
        ArrayList<AudioItem> items = new ArrayList<>();
        // The folder is hiddenAudioDir/currentFolderName; listFiles gives null when it is missing,
        // leaving the list empty.
        File[] files = new File(StoragePaths.hiddenAudioDir, StoragePaths.currentFolderName).listFiles();
        if (files != null) {
            // Sorting by path gives name order, since listFiles guarantees none.
            Arrays.sort(files);
            for (File file : files) {
                items.add(new AudioItem(file.getPath(), file.lastModified()));
            }
        }
        adapter = new AudiosAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    public void setSelectionMode(boolean on) {
        selectionMode = on;
        selectMenuItem.setVisible(!on);
        selectAllMenuItem.setVisible(on);
        // The select-all icon is reset to the outline, since every item is deselected below.
        selectAllMenuItem.setIcon(R.drawable.ic_check_box_outline);
        deleteMenuItem.setVisible(on);
        unhideButton.setVisibility(on ? View.VISIBLE : View.GONE);
        getSupportActionBar().setHomeAsUpIndicator(on ? android.R.drawable.ic_menu_close_clear_cancel : R.drawable.ic_arrow);
        // Called on entering and on leaving, so selection mode always starts and ends with nothing
        // selected.
        adapter.setAllSelected(false);
    }

    /** Shows "Moving i of n" while a Timer runs AudioMoveTask over the selected audio files. */
    public void unhideSelected() {
        // The selected paths are read once here, so the move works on this list even if the
        // adapter changes.
        List<String> paths = adapter.getSelectedPaths();
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_move_progress);
        // Not cancelable, so the dialog stays until dismissProgressDialog is called.
        progressDialog.setCancelable(false);
        progressText = progressDialog.findViewById(R.id.txt_progress);
        progressDialog.show();
        moveIndex = 0;
        canMove = true;
        moveTimer = new Timer();
        // The first tick runs at once, then every 100 ms; at one file per tick, 5 files need at
        // least five ticks, about 400 ms after the first.
        moveTimer.schedule(new AudioMoveTask(this, paths), 0, 100);
    }

    /** Runs on the Timer thread; the next file moves once this has set canMove again. */
    public void moveFile(File source, File target) {
        source.renameTo(target);
        canMove = true;
    }

    public static void dismissProgressDialog(AudiosActivity activity) {
        activity.progressDialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.images_menu, menu);
        selectMenuItem = menu.findItem(R.id.itm_select);
        selectAllMenuItem = menu.findItem(R.id.itm_select_all);
        deleteMenuItem = menu.findItem(R.id.itm_delete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itm_select:
                setSelectionMode(true);
                return true;
            case R.id.itm_select_all:
                // Toggles the whole list: with 3 of 5 selected, 3 < 5 selects all; with 5 of 5 it
                // clears all.
                boolean selectAll = adapter.getSelectedPaths().size() < adapter.getItemCount();
                adapter.setAllSelected(selectAll);
                item.setIcon(selectAll ? R.drawable.ic_check_filled : R.drawable.ic_check_box_outline);
                return true;
            case R.id.itm_delete:
                confirmDelete();
                return true;
            case android.R.id.home:
                // In selection mode the home button leaves that mode, matching the close icon set
                // in setSelectionMode; otherwise it closes the screen.
                if (selectionMode) {
                    setSelectionMode(false);
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("Are you sure to delete selected files?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The paths are read before setSelectionMode(false), which clears the
                        // selection; in the other order nothing would be deleted.
                        for (String path : adapter.getSelectedPaths()) {
                            FileHelper.deleteFile(path);
                        }
                        setSelectionMode(false);
                        // The list is rebuilt from disk, so deleted files drop out.
                        refreshList();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
