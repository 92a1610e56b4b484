/*
 * Shows the open folder's hidden images in a three-column grid and builds a new ImagesAdapter on
 * every onResume, so images added or deleted elsewhere show on return. The adapter reads
 * selectionMode on each tap, and setSelectionMode keeps the menu items, unhide button and up icon
 * in step with it. Unhiding hands the selected paths to MoveTask on a Timer. moveTimer, moveIndex,
 * readyToMove, progressDialog and progressText are the state that the task and moveFile share with
 * this screen.
 */
package com.elrolix.gallery.calculator.image;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.image.adapter.ImagesAdapter;
import com.elrolix.gallery.calculator.image.add.AddImageActivity;
import com.elrolix.gallery.calculator.utils.CenterTitleToolbar;

import app.images.move.MoveTask;
import app.model.AlbumItem;
import app.storage.StoragePaths;
import app.support.util.common.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * The hidden images of the folder named by StoragePaths.currentFolderName. Select mode offers select all,
 * delete and unhide; unhide moves the selected files to StoragePaths.restorePath through MoveTask,
 * one per Timer tick.
 */
public class ImagesActivity extends AppCompatActivity {
    public boolean selectionMode;
    public MenuItem selectMenuItem;
    public MenuItem selectAllMenuItem;
    public MenuItem deleteMenuItem;
    public Button btnUnhide;
    public RecyclerView recyclerView;
    public ImagesAdapter adapter;

    // Unhide progress, shared with MoveTask.
    public Timer moveTimer;
    public int moveIndex;
    public boolean readyToMove;
    public Dialog progressDialog;
    public TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        CenterTitleToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(StoragePaths.currentFolderName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        btnUnhide = findViewById(R.id.btn_unhide);
        btnUnhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unhideSelected();
            }
        });
        findViewById(R.id.fab_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ImagesActivity.this, AddImageActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshImages();
    }

    /** The images of the open folder, in name order (the grid's and the full-screen pager's). */
    public static ArrayList<AlbumItem> loadImages() {
        ArrayList<AlbumItem> items = new ArrayList<>();
        // Reads StoragePaths.currentFolderName at call time. listFiles gives null for a missing
        // folder, which yields an empty list. Every entry is taken, files or not, and sorting the
        // File array orders them by path.
        File[] files = new File(StoragePaths.hiddenImageDir, StoragePaths.currentFolderName).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                items.add(new AlbumItem(file.getPath(), file.lastModified()));
            }
        }
        return items;
    }

    public void refreshImages() {
        // A new adapter each time also drops every selection flag.
        adapter = new ImagesAdapter(this, loadImages());
        recyclerView.setAdapter(adapter);
    }

    public void setSelectionMode(boolean on) {
        selectionMode = on;
        selectMenuItem.setVisible(!on);
        selectAllMenuItem.setVisible(on);
        // The icon is reset to the empty box on each switch, so a ticked icon from an earlier
        // session never shows on re-entry.
        selectAllMenuItem.setIcon(R.drawable.ic_check_box_outline);
        deleteMenuItem.setVisible(on);
        btnUnhide.setVisibility(on ? View.VISIBLE : View.GONE);
        getSupportActionBar().setHomeAsUpIndicator(on ? android.R.drawable.ic_menu_close_clear_cancel : R.drawable.ic_arrow);
        // Flags are cleared only when leaving the mode; entering it keeps whatever state the
        // adapter has.
        if (!on) {
            adapter.clearSelection();
        }
    }

    /** Shows "Moving i of n" while a Timer runs MoveTask over the selected images. */
    public void unhideSelected() {
        List<String> paths = adapter.getSelectedFilePaths();
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_move_progress);
        progressDialog.setCancelable(false);
        progressText = progressDialog.findViewById(R.id.txt_progress);
        progressDialog.show();
        // moveIndex starts at 0 and readyToMove at true, so the first tick can begin with the
        // first path; the Timer then fires at once and every 100 ms after.
        moveIndex = 0;
        readyToMove = true;
        moveTimer = new Timer();
        moveTimer.schedule(new MoveTask(this, paths), 0, 100);
    }

    /** Runs on the Timer thread; the next file moves once this has set readyToMove again. */
    public void moveFile(File source, File target) {
        source.renameTo(target);
        // Set after renameTo returns, whatever its result, so one move that does not happen does
        // not hold back the rest.
        readyToMove = true;
    }

    public static void onMoveFinished(ImagesActivity activity) {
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
                // With 3 of 9 selected, 3 < 9, so all are selected and the icon is filled; with 9
                // of 9, the selection is cleared and the icon goes back to the empty box.
                boolean selectAll = adapter.getSelectedFilePaths().size() < adapter.getItemCount();
                if (selectAll) {
                    adapter.selectAll();
                } else {
                    adapter.clearSelection();
                }
                item.setIcon(selectAll ? R.drawable.ic_check_filled : R.drawable.ic_check_box_outline);
                return true;
            case R.id.itm_delete:
                confirmDelete();
                return true;
            case android.R.id.home:
                // In selection mode, Up only leaves the mode; a second press closes the screen.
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
                        // Paths are deleted one at a time. setSelectionMode(false) then clears the
                        // old adapter's flags, and refreshImages rebuilds the grid from disk, so
                        // the deleted files vanish.
                        for (String path : adapter.getSelectedFilePaths()) {
                            FileHelper.deleteFile(path);
                        }
                        setSelectionMode(false);
                        refreshImages();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
