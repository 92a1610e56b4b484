/*
 * Lists the videos in the hidden folder currentFolderName under StoragePaths.hiddenVideoDir, and
 * lets the user add, delete or unhide them. onResume rebuilds the list every time, so files hidden
 * in AddVideoActivity show up on return. Edit mode, entered from the menu, shows the checkboxes,
 * select all, delete and the unhide button; VideosAdapter reads editMode on every bind. Unhiding
 * opens a progress dialog and hands this activity and the selected paths to a VideoMoveTask that
 * runs every 100 ms on a Timer. moveIndex, readyToMove, progressText and progressDialog are shared
 * with that task, and moveFile and dismissProgressDialog act on them.
 */
package com.elrolix.gallery.calculator.video;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.utils.CenterTitleToolbar;
import com.elrolix.gallery.calculator.video.adapter.VideosAdapter;
import com.elrolix.gallery.calculator.video.add.AddVideoActivity;

import app.model.VideoItem;
import app.storage.StoragePaths;
import app.support.util.common.FileHelper;
import app.vault.gallery.ui.video.VideoMoveTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * The hidden videos of the folder named by StoragePaths.currentFolderName. Edit mode offers select all,
 * delete and unhide; unhide moves the selected files to StoragePaths.videoDir through
 * VideoMoveTask, one per Timer tick.
 */
public class VideoActivity extends AppCompatActivity {
    /**
     * Changed only through setEditMode, which keeps the menu, the Up icon and the unhide button in
     * step with it.
     */
    public boolean editMode;
    /**
     * The menu items stay null until onCreateOptionsMenu runs, and setEditMode uses them without a
     * check, so edit mode can't be entered before the menu is built.
     */
    public MenuItem editMenuItem;
    public MenuItem selectAllMenuItem;
    public MenuItem deleteMenuItem;
    public Button unhideButton;
    public RecyclerView recyclerView;
    /**
     * Replaced on every reloadVideos, so checked boxes don't survive a reload.
     */
    public VideosAdapter adapter;

    // Unhide progress, shared with VideoMoveTask.
    public Timer moveTimer;
    /**
     * Set back to 0 before each unhide run.
     */
    public int moveIndex;
    public boolean readyToMove;
    public Dialog progressDialog;
    public TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_images layout and, below, the images_menu menu, so the ids read here
        // must exist in those resources.
        setContentView(R.layout.activity_images);
        CenterTitleToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The folder name is read once here; a later change to currentFolderName shows only when
        // the activity is created again.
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
                startActivity(new Intent(VideoActivity.this, AddVideoActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up files hidden by AddVideoActivity, which the add button starts
        // and which finishes after moving them.
        reloadVideos();
    }

    /** Lists the open folder's videos, in name order. */
    public void reloadVideos() {
        ArrayList<VideoItem> items = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be read; that case leaves an
        // empty list.
        File[] files = new File(StoragePaths.hiddenVideoDir, StoragePaths.currentFolderName).listFiles();
        if (files != null) {
            // File's natural order compares path names, and every file here has the same parent,
            // so this sorts by file name.
            Arrays.sort(files);
            for (File file : files) {
                items.add(new VideoItem(file.getPath(), file.lastModified()));
            }
        }
        // A new adapter is built instead of refreshing the old one, so every row starts unchecked.
        adapter = new VideosAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    public void setEditMode(boolean on) {
        editMode = on;
        // The edit item and the select all, delete and unhide controls swap visibility. The
        // select-all icon goes back to the outline because every item is cleared below.
        editMenuItem.setVisible(!on);
        selectAllMenuItem.setVisible(on);
        selectAllMenuItem.setIcon(R.drawable.ic_check_box_outline);
        deleteMenuItem.setVisible(on);
        unhideButton.setVisibility(on ? View.VISIBLE : View.GONE);
        // In edit mode the Up arrow becomes a close icon, and onOptionsItemSelected treats it as
        // leaving edit mode.
        getSupportActionBar().setHomeAsUpIndicator(on ? android.R.drawable.ic_menu_close_clear_cancel : R.drawable.ic_arrow);
        // setAllSelected also calls notifyDataSetChanged, and that rebind is what shows or hides
        // the checkboxes for the new editMode.
        adapter.setAllSelected(false);
    }

    /** Shows "Moving i of n" while a Timer runs VideoMoveTask over the selected videos. */
    public void unhideSelected() {
        // The paths are taken once, before the dialog opens, so the task works on a fixed list.
        List<String> paths = adapter.getSelectedPaths();
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_move_progress);
        // Not cancellable, so the dialog can't be dismissed while files are still being renamed.
        progressDialog.setCancelable(false);
        progressText = progressDialog.findViewById(R.id.txt_progress);
        progressDialog.show();
        moveIndex = 0;
        // With moveIndex 0 and readyToMove true, the first tick can start on the first path.
        readyToMove = true;
        moveTimer = new Timer();
        // The first run starts at once, then every 100 ms on the Timer's own thread rather than
        // the UI thread.
        moveTimer.schedule(new VideoMoveTask(this, paths), 0, 100);
    }

    /** Runs on the Timer thread; the next file moves once this has set readyToMove again. */
    public void moveFile(File source, File target) {
        source.renameTo(target);
        // Set after renameTo returns, whatever its result, so the next tick goes on to the
        // following file either way.
        readyToMove = true;
    }

    /**
     * Static and given the activity, so it needs only a reference to it; progressDialog is set
     * only by unhideSelected, which must have run first.
     */
    public static void dismissProgressDialog(VideoActivity activity) {
        activity.progressDialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.images_menu, menu);
        editMenuItem = menu.findItem(R.id.itm_select);
        selectAllMenuItem = menu.findItem(R.id.itm_select_all);
        deleteMenuItem = menu.findItem(R.id.itm_delete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itm_select:
                setEditMode(true);
                return true;
            case R.id.itm_select_all:
                // Selects all unless every item is already selected, in which case it clears them
                // all. With 3 of 5 checked, 3 < 5, so all five become checked; with 5 of 5, all
                // are cleared.
                boolean selectAll = adapter.getSelectedPaths().size() < adapter.getItemCount();
                adapter.setAllSelected(selectAll);
                item.setIcon(selectAll ? R.drawable.ic_check_filled : R.drawable.ic_check_box_outline);
                return true;
            case R.id.itm_delete:
                confirmDelete();
                return true;
            case android.R.id.home:
                // In edit mode Up only leaves edit mode; a second press finishes the activity.
                if (editMode) {
                    setEditMode(false);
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
                        // The paths are read when Yes is pressed, so they are whatever is checked
                        // at that moment; No does nothing.
                        for (String path : adapter.getSelectedPaths()) {
                            FileHelper.deleteFile(path);
                        }
                        setEditMode(false);
                        // setEditMode clears the old adapter's flags first, then a fresh adapter
                        // lists the files that are left on disk.
                        reloadVideos();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
