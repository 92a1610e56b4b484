/*
 * Shows the folders under StoragePaths.hiddenVideoDir as a two-column grid and manages them. The
 * floating button opens a create-folder dialog, a tap opens a folder, a long press deletes one
 * folder, and the menu selects all folders and deletes the selection. loadFiles is the refresh
 * path: it rebuilds fileNames and both adapters from the directory, and both delete paths end by
 * calling it. Grid positions from FolderAdapter index fileNames directly. onCreate must create
 * fileNames and find recyclerView before the first loadFiles.
 */
package com.elrolix.gallery.calculator.video.add;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;
import app.vault.gallery.ui.video.folder.CreateFolderListener;
import app.vault.gallery.ui.video.folder.DismissDialogListener;
import app.folders.adapter.FolderAdapter;
import com.elrolix.gallery.calculator.image.adapter.ImagesAdapter;
import app.model.AlbumItem;
import app.storage.StoragePaths;
import com.elrolix.gallery.calculator.tracking.ScreenTracker;
import com.elrolix.gallery.calculator.utils.CenterTitleToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideosFolderActivity extends AppCompatActivity {
    /**
     * Folder names in listing order. loadFiles clears and refills this list in place.
     */
    public ArrayList<String> fileNames;
    public CenterTitleToolbar toolbar;
    public Button unhideButton;
    public RecyclerView recyclerView;
    public ImagesAdapter adapter;
    public AdView adView;

    /**
     * Clearing first stops names from piling up across reloads. A missing directory is created,
     * and the mkdir result is ignored. listFiles returns null when the path cannot be listed as a
     * directory. In that case fileNames stays empty, while the grid and adapter keep whatever they
     * held before.
     */
    public final void loadFiles() {
        fileNames.clear();
        File myDir = new File(StoragePaths.hiddenVideoDir);
        if (!myDir.exists()) {
            myDir.mkdir();
        }

        // File.listFiles promises no order, so the grid order and the fileNames order agree only
        // because both are built from this one array.
        File files[] = myDir.listFiles();
        if (files != null) {
            Log.d("Files", "FileName:" + files.length);
            ArrayList<AlbumItem> folders = new ArrayList<AlbumItem>();
            for (int i = 0; i < (files.length); i++) {
                fileNames.add(files[i].getName());
                folders.add(new AlbumItem(files[i].getPath(), files[i].lastModified()));
                Log.d("Files", "FileName:" + files[i].getName());
            }
            // Holds which folders select and delete act on; the grid shows FolderAdapter.
            adapter = new ImagesAdapter(this, folders);
            FolderAdapter myFilesAdapter = new FolderAdapter(this, "video",fileNames, new ItemClickListener(this));
            recyclerView.setAdapter(myFilesAdapter);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_folder);
        // Attaches the btn_unhide and fab_add click handlers, which route to onClick.
        ButterKnife.bind(this);

        new ScreenTracker(this);
        unhideButton = findViewById(R.id.btn_unhide);

        FloatingActionButton fab = findViewById(R.id.fab_add);
        recyclerView = findViewById(R.id.recyclerview);

        toolbar = findViewById(R.id.toolbar);
        TextView errorTextView = findViewById(R.id.txt_error);
        ViewAnimator viewAnimator = findViewById(R.id.viewanimator);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Folders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The list must exist and recyclerView must be found before loadFiles runs, because
        // loadFiles clears the list and sets the adapter.
        fileNames = new ArrayList<String>();
        loadFiles();

        MainApplication.getInstance().logEvent("2", "Video");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Static entry points that let listeners act through an activity reference: reloadFiles
     * rereads the directory, and removeFileAt deletes the folder at a grid position.
     */
    public static void reloadFiles(VideosFolderActivity activity) {
        activity.loadFiles();
    }

    public static void removeFileAt(VideosFolderActivity activity, int index) {
        activity.deleteFileAt(index);
    }

    /**
     * Rebinds the grid to the current fileNames without rereading the directory and without
     * touching adapter.
     */
    public final void setupAdapter() {
        FolderAdapter myFilesAdapter = new FolderAdapter(this,"video", fileNames, new ItemClickListener(this));
        recyclerView.setAdapter(myFilesAdapter);
    }

    /**
     * Each child is deleted directly first, which works for files and empty folders; the recursive
     * call then empties a non-empty subfolder and removes it. Example: folder A holds v.mp4 and
     * subfolder B, which holds b.mp4. v.mp4 is deleted, B's first delete fails, the recursion
     * removes b.mp4 and then B, and finally A is deleted. Delete results are not checked.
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
     * deleteItem stays null until onCreateOptionsMenu runs, hence the check. unhideButton is only
     * set in onCreate.
     */
    public void setActionsVisible(boolean visible) {
        if (deleteItem != null) {
            deleteItem.setVisible(visible);
        }

        unhideButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * index is a grid position and is valid only against the fileNames order from the last
     * loadFiles. The path is hiddenVideoDir plus "/" plus that name, and the reload afterwards
     * drops the folder from the grid.
     */
    public final void deleteFileAt(int index) {
        deleteRecursively(new File(StoragePaths.hiddenVideoDir + "/" + fileNames.get(index)));

        loadFiles();
    }

    //クリック操作
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fab_add:
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                View layoutView = getLayoutInflater().inflate(R.layout.folder_dialog, null);
                EditText folderTitle = layoutView.findViewById(R.id.edt_comment);
                Button dialogButton = layoutView.findViewById(R.id.buttonSubmit);
                Button cancelButton = layoutView.findViewById(R.id.buttonCancel);
                cancelButton.setOnClickListener(new DismissDialogListener(this,dialog));
                dialogButton.setOnClickListener(new CreateFolderListener(this,folderTitle, dialog));
                dialog.setView(layoutView);
                dialog.show();
                break;
            case R.id.btn_unhide:

                break;
        }
    }
    public MenuItem selectItem;
    public MenuItem deleteItem;
    /**
     * Flips on each tap of itm_select: true after select-all, false after the selection is
     * cleared.
     */
    public boolean selectMode = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_menu, menu);

        // The items are kept so setActionsVisible and the select toggle can change them later.
        selectItem = menu.findItem(R.id.itm_select);
        deleteItem = menu.findItem(R.id.itm_delete);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The first tap selects every folder and shows the delete and unhide actions; the next tap
        // clears the selection and hides them. If the menu is not built yet, selectItem is null
        // and the tap does nothing.
        if (itemId == R.id.itm_select) {
            if (selectItem != null) {
                if (!selectMode) {
                    selectItem.setIcon(R.drawable.ic_check_filled);

                    // adapter stays null while the directory cannot be listed. The null checks
                    // keep select and delete from failing then.
                    if (adapter != null) {
                        adapter.selectAll();
                    }

                    setActionsVisible(true);
                    selectMode = true;
                } else {
                    selectItem.setIcon(R.drawable.ic_check_box_outline);

                    if (adapter != null) {
                        adapter.clearSelection();
                    }

                    setActionsVisible(false);
                    selectMode = false;
                }
            }
        } else if (itemId == R.id.itm_delete) {
            // The alert cannot be cancelled, so only Yes or No closes it.
            final AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle("Alert");
            alert.setMessage("Are you sure to delete selected files?");
            alert.setCancelable(false);
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (adapter != null) {
                        // Deletion works on the paths that adapter reports, not on fileNames
                        // positions.
                        List<String> selectedFilePaths = adapter.getSelectedFilePaths();

                        if (selectedFilePaths.size() > 0) {
                            for (String filename : selectedFilePaths) {
                                deleteRecursively(new File(filename));
                            }
                        }

                        setActionsVisible(false);
                        // Rereads the directory, so the deleted folders leave the grid.
                        loadFiles();
                    }

                    // The alert is dismissed whether or not adapter exists.
                    alert.dismiss();
                }
            });
            alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alert.dismiss();
                }
            });
            alert.show();
        } else if (itemId == android.R.id.home) {
            // The toolbar up arrow takes the same path as back.
            onBackPressed();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty Intent to the starting activity, then closes.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
