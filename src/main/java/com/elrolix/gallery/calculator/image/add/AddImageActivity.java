/*
 * Lists device images in a three-column grid through AllImageAdapter, moves the ticked ones into
 * the open hidden-image folder, then closes. The list is built once in onCreate. The select-all
 * menu item flips every AlbumItem's flag in the adapter's items and then has the adapter update
 * its action buttons. setHideButtonVisible and updateSelectIcon only update views and are not
 * called within this class; the menu item they use exists only after onCreateOptionsMenu.
 */
package com.elrolix.gallery.calculator.image.add;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.image.add.adapter.AllImageAdapter;
import com.elrolix.gallery.calculator.utils.CenterTitleToolbar;

import app.folders.DeviceMedia;
import app.model.AlbumItem;
import app.storage.StoragePaths;
import app.support.util.common.FileHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's images, newest first; the selected ones are hidden by moving them into the open
 * folder (StoragePaths.currentFolderName under StoragePaths.hiddenImageDir).
 */
public class AddImageActivity extends AppCompatActivity {
    public AllImageAdapter adapter;
    public Button btnHide;
    public MenuItem selectAllMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_image);
        CenterTitleToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add images");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AllImageAdapter(this);
        recyclerView.setAdapter(adapter);
        ArrayList<AlbumItem> images = new ArrayList<>();
        // Only the "image/" prefix is looked up; each file's path and modification time go into
        // its AlbumItem.
        for (File file : DeviceMedia.find("image/")) {
            images.add(new AlbumItem(file.getPath(), file.lastModified()));
        }
        adapter.addItems(images);
        btnHide = findViewById(R.id.btn_hide);
        btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelected();
            }
        });
    }

    public void setHideButtonVisible(boolean visible) {
        btnHide.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateSelectIcon(boolean allSelected) {
        // The menu may not be inflated yet, so the null check keeps an early call from failing.
        if (selectAllMenuItem != null) {
            selectAllMenuItem.setIcon(allSelected ? R.drawable.ic_check_filled : R.drawable.ic_check_box_outline);
        }
    }

    public void hideSelected() {
        // The target is read from StoragePaths when the button is tapped, so it follows the folder
        // open at that moment.
        File folder = new File(StoragePaths.hiddenImageDir, StoragePaths.currentFolderName);
        // finish follows straight after the move. ImagesActivity reloads its folder in onResume,
        // so the moved images appear there on return.
        FileHelper.moveInto(adapter.getSelectedPaths(), folder);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_image_menu, menu);
        selectAllMenuItem = menu.findItem(R.id.itm_select_all);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.itm_select_all) {
            // With 4 of 10 ticked, 4 < 10, so all 10 become ticked; with 10 of 10, all are
            // cleared; with an empty list, nothing changes.
            boolean select = adapter.getSelectedPaths().size() < adapter.items.size();
            for (AlbumItem image : adapter.items) {
                image.selected = select;
            }
            adapter.notifyDataSetChanged();
            // Called after the flags change, so the buttons reflect the new selection.
            adapter.updateActionButtons();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
