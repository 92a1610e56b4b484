/*
 * Shows the regular files directly inside the hidden files folder and reloads them from disk on
 * every onResume, so files hidden through the add screen appear on return. Selection lives in each
 * FileItem's selected flag in the adapter's items. setEditMode keeps editMode, the edit and
 * select-all menu items and the selection action bar in step. Unhide and delete both read the
 * selected paths, then leave edit mode and rebuild the list from disk rather than patching it.
 * setEditMode and updateSelectIcon need onCreateOptionsMenu to have run first.
 */
package com.elrolix.gallery.calculator.files;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.audios.add.AddAudiosActivity;
import com.elrolix.gallery.calculator.utils.CenterTitleToolbar;

import app.files.adapter.FileAdapter;
import app.folders.DeviceMedia;
import app.model.FileItem;
import app.storage.StoragePaths;
import app.support.util.common.FileHelper;

import java.io.File;
import java.util.Arrays;

/**
 * The files kept under StoragePaths.hiddenFilesDir. A tap opens a file in another app; in edit
 * mode taps select files, which can then be unhidden (moved to StoragePaths.filesDir) or deleted.
 * The add button hides device files here through AddAudiosActivity.
 */
public class FilesActivity extends AppCompatActivity {
    public FileAdapter adapter;
    public boolean editMode;
    public MenuItem editMenuItem;
    public MenuItem selectAllMenuItem;
    public View selectionActions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        CenterTitleToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Files");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileAdapter(this);
        list.setAdapter(adapter);
        selectionActions = findViewById(R.id.selection_actions);
        findViewById(R.id.btn_unhide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unhideSelected();
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        findViewById(R.id.fab_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the add screen for any file type: "" as type and this folder as target
                // replace its audio defaults.
                startActivity(new Intent(FilesActivity.this, AddAudiosActivity.class).putExtra("type", "")
                        .putExtra("folder", StoragePaths.hiddenFilesDir).putExtra("title", "Add files"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFiles();
    }

    public void loadFiles() {
        // Refills the adapter's own list with fresh FileItem objects, so earlier selection flags
        // do not carry over a reload.
        adapter.items.clear();
        // listFiles returns null when the folder is missing or cannot be read, which leaves the
        // list empty.
        File[] files = new File(StoragePaths.hiddenFilesDir).listFiles();
        if (files != null) {
            // File compares by path, so entries appear in name order; subfolders are left out by
            // the isFile test.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    adapter.items.add(new FileItem(file.getPath()));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setEditMode(boolean on) {
        editMode = on;
        // Leaving edit mode clears every flag and hides the unhide/delete bar, so the next edit
        // session starts with nothing selected.
        if (!on) {
            for (FileItem item : adapter.items) {
                item.selected = false;
            }
            showSelectionActions(false);
            updateSelectIcon(false);
        }
        adapter.setEditMode(on);
        // The menu fields are null until onCreateOptionsMenu has run, so this method must not be
        // called before then.
        editMenuItem.setTitle(on ? "Done" : "Edit");
        selectAllMenuItem.setVisible(on);
    }

    public void showSelectionActions(boolean show) {
        selectionActions.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void updateSelectIcon(boolean allSelected) {
        selectAllMenuItem.setIcon(allSelected ? R.drawable.ic_check_filled : R.drawable.ic_check_box_outline);
    }

    /** Hands the file to an app that shows its type, or says that none can. */
    public void openFile(String path) {
        File file = new File(path);
        // The content URI comes from the FileProvider whose authority is the package name plus
        // ".provider", and that provider's configured paths must cover the file. The read grant
        // lets the receiving app open the file through that URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", file), DeviceMedia.typeOf(file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can open this file", Toast.LENGTH_SHORT).show();
        }
    }

    public void unhideSelected() {
        // Moves the selection into StoragePaths.filesDir, then reloads so the moved files drop out
        // of the list.
        FileHelper.moveInto(adapter.getSelectedPaths(), new File(StoragePaths.filesDir));
        setEditMode(false);
        loadFiles();
    }

    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("Are you sure to delete selected files?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each path is deleted on its own. The list is then rebuilt from disk, so
                        // it shows whatever is still in the folder afterward.
                        for (String path : adapter.getSelectedPaths()) {
                            FileHelper.deleteFile(path);
                        }
                        setEditMode(false);
                        loadFiles();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.files_menu, menu);
        editMenuItem = menu.findItem(R.id.itm_select);
        selectAllMenuItem = menu.findItem(R.id.itm_select_all);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itm_select:
                setEditMode(!editMode);
                return true;
            case R.id.itm_select_all:
                // Same toggle as the add screens: with 2 of 4 ticked, all 4 become ticked; with 4
                // of 4, all are cleared.
                boolean select = adapter.getSelectedPaths().size() < adapter.items.size();
                for (FileItem file : adapter.items) {
                    file.selected = select;
                }
                adapter.notifyDataSetChanged();
                adapter.updateSelectionState();
                return true;
            // Up closes the screen even while edit mode is on.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
