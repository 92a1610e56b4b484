/*
 * Shows the subfolders of StoragePaths.hiddenImageDir as a two-column grid and lets the user open,
 * create and delete them. loadFolders reads the directory into fileNames and builds a new
 * FolderAdapter wired to a FolderEventHandler. Grid positions index fileNames, so a click opens
 * that folder and a long click deletes it through deleteFolderAt. The floating button opens a
 * dialog whose CreateFolderListener adds a folder. The select and delete menu items act on the
 * selection held in imagesAdapter, and each delete ends with loadFolders rebuilding the list from
 * disk.
 */
package com.elrolix.gallery.calculator.image.add;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import app.folders.CreateFolderListener;
import app.folders.DismissListener;
import app.storage.BaseActivity;
import app.storage.StoragePaths;
import com.elrolix.gallery.calculator.tracking.ScreenTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFoldersActivity extends BaseActivity{
    /**
     * Folder names in directory-listing order; the index of each name is its position in the grid,
     * and both the click handlers and deleteFolderAt look names up by that index.
     */
    public ArrayList<String> fileNames;
    /**
     * False until the select menu item is first pressed; each later press flips it between
     * select-all and clear-selection.
     */
    public boolean selectionMode;
    public CenterTitleToolbar toolbar;
    public Button unhideButton;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why setSelectionVisible checks it first.
     */
    public MenuItem deleteMenuItem;
    public MenuItem selectMenuItem;
    public RecyclerView recyclerView;
    public AdView adView;
    /**
     * Rebuilt by each loadFolders that can list the directory; it stays null if the first listing
     * fails.
     */
    public ImagesAdapter imagesAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_folders);
        // Installs ImageFoldersActivity_ViewBinding, which routes clicks on btn_unhide and fab_add
        // to onClick.
        ButterKnife.bind(this);
        new ScreenTracker(this);
        unhideButton = findViewById(R.id.btn_unhide);
        FloatingActionButton fabAdd = findViewById(R.id.fab_add);
        recyclerView = findViewById(R.id.recyclerview);
        toolbar = findViewById(R.id.toolbar);
        TextView textError = findViewById(R.id.txt_error);
        ViewAnimator viewAnimator = findViewById(R.id.viewanimator);
        // install the toolbar as the action bar
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("Folders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must exist before loadFolders, which clears it and then fills it.
        fileNames = new ArrayList<>();
        loadFolders();
        MainApplication.getInstance().logEvent("2","Image");

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        adView =findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Rebuilds fileNames, imagesAdapter and the grid adapter from the directory contents. mkdir
     * creates only the last path element, so a missing parent leaves the listing null. In that
     * case fileNames ends up empty and the adapters are left as they were. Names are added in
     * whatever order listFiles returns them; File gives no ordering guarantee.
     */
    public final void loadFolders() {
        fileNames.clear();
        File fileDirectory = new File(StoragePaths.hiddenImageDir);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdir();
        }

        File[] files = fileDirectory.listFiles();
        if(files != null) {
            Log.d("Files", "FileName:" + files.length);
            ArrayList<AlbumItem> folders = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                fileNames.add(files[i].getName());
                // Built in the same loop as fileNames, so entry i of both lists refers to the same
                // folder.
                folders.add(new AlbumItem(files[i].getPath(), files[i].lastModified()));
                Log.d("Files", "FileName:" + files[i].getName());
            }
            // Holds which folders select and delete act on; the grid shows FolderAdapter.
            imagesAdapter = new ImagesAdapter(this, folders);
            FolderEventHandler eventHandler = new FolderEventHandler(this);
            FolderAdapter folderAdapter = new FolderAdapter(this, "image", fileNames, eventHandler);
            recyclerView.setAdapter(folderAdapter);
        }
    }

    /**
     * Finishes the screen with an empty result Intent. The caller receives RESULT_OK whether or
     * not anything changed.
     */
    @Override
    public void onBackPressed() {
        // RESULT_OK is sent on every back press, including the toolbar home button.
        setResult(RESULT_OK, new Intent());
        finish();
    }



    /**
     * Receives the clicks bound by ButterKnife. For fab_add it builds a dialog from folder_dialog:
     * Cancel is handled by DismissListener, and Submit by CreateFolderListener, which gets the
     * name field and the dialog.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_unhide:
                break;
            case R.id.fab_add:
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.folder_dialog, null);
                EditText folderNameInput = dialogLayout.findViewById(R.id.edt_comment);

                Button btnSubmit = dialogLayout.findViewById(R.id.buttonSubmit);
                Button btnCancel = dialogLayout.findViewById(R.id.buttonCancel);
                btnCancel.setOnClickListener(new DismissListener(this, dialog));
                btnSubmit.setOnClickListener(new CreateFolderListener(this, folderNameInput, dialog));
                dialog.setView(dialogLayout);
                dialog.show();
                return;
            default:
                return;
        }

    }
    /**
     * Static entry point that reloads the folder list of the given activity from disk.
     */
    public static void refreshFolders(ImageFoldersActivity activity) {
        activity.loadFolders();
    }

    /**
     * Sets a new FolderAdapter over the current fileNames without re-reading the directory, so it
     * shows only names already in the list.
     */
    public final void refreshAdapter(){
        FolderEventHandler eventHandler=new FolderEventHandler(this);
        FolderAdapter folderAdapter = new FolderAdapter(this, "image", fileNames, eventHandler);
        recyclerView.setAdapter(folderAdapter);
    }
    /**
     * Each child is deleted before the method recurses into it. A file goes on the first call, and
     * the second call's delete does nothing. A non-empty subfolder survives the first delete, is
     * emptied by the recursion and then removed. Example: a/x.jpg and a/s/y.jpg are removed in the
     * order x.jpg, y.jpg, s, a.
     */
    public final void deleteRecursively( File dir) {
        // if this is a directory, walk each file/dir in that directory
        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                file.delete();
                deleteRecursively(file);
            }
        }
        // delete the file or directory
        dir.delete();
    }
    /**
     * Shows or hides both selection controls together: the delete menu item, once the menu exists,
     * and the unhide button.
     */
    public void setSelectionVisible(boolean visible){
        if (deleteMenuItem != null)
            this.deleteMenuItem.setVisible(visible);
        unhideButton.setVisibility(visible ? View.VISIBLE: View.GONE);
    }
    /**
     * The location must still match fileNames, so it must be a grid position taken before the next
     * reload. The reload then renumbers every position that follows.
     */
    public final void deleteFolderAt(int location) {
        File directory =new File(StoragePaths.hiddenImageDir+"/"+fileNames.get(location));
        deleteRecursively(directory);
        loadFolders();
    }

    /**
     * Static entry used by DeleteConfirmListener to delete the folder at a grid position.
     */
    public static void deleteFolder(ImageFoldersActivity activity, int folderIndex) {
        activity.deleteFolderAt(folderIndex);
    }

    /**
     * Keeps references to the select and delete items so later code can change their icon and
     * visibility.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_menu, menu);
        selectMenuItem = menu.findItem(R.id.itm_select);
        deleteMenuItem = menu.findItem(R.id.itm_delete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem itm) {
        switch (itm.getItemId()) {
            case R.id.itm_delete:
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle("Alert");
                dialog.setMessage("Are you sure to delete selected files?");
                dialog.setCancelable(false);

                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // With no images adapter (the directory could not be listed),
                                // Yes only dismisses the dialog.
                                if (imagesAdapter != null) {
                                    // Each selected path is deleted, together with its contents if
                                    // it is a directory.
                                    List<String> filesToDelete = imagesAdapter.getSelectedFilePaths();
                                    if (filesToDelete.size() > 0) {
                                        for (String path : filesToDelete) {
                                            deleteRecursively(new File(path));
                                        }
                                    }
                                    // The selection controls are hidden and the folder grid is
                                    // reloaded from the directory.
                                    setSelectionVisible(false);
                                    // Also replaces imagesAdapter, so the old selection is
                                    // discarded and the next select press starts from the new
                                    // list.
                                    loadFolders();
                                }
                                dialog.dismiss();
                            }
                        });

                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                break;
            case R.id.itm_select:
                // Before the menu exists the press changes nothing, not even selectionMode.
                if (selectMenuItem != null) {
                    if (!selectionMode) {
                        selectMenuItem.setIcon(R.drawable.ic_check_filled);
                        if (imagesAdapter != null)
                            imagesAdapter.selectAll();
                        setSelectionVisible(true);
                        selectionMode = true;
                    } else {
                        selectMenuItem.setIcon(R.drawable.ic_check_box_outline);
                        if (imagesAdapter != null)
                            imagesAdapter.clearSelection();
                        setSelectionVisible(false);
                        selectionMode = false;
                    }
                }
                break;
            // The toolbar's up arrow takes the same exit path as the back button, including
            // RESULT_OK.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(itm);
    }
}
