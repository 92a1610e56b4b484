/*
 * Lists the videos that DeviceMedia.find returns for "video/" and hides the ones the user picks.
 * Rows are chosen in an AllVideoAdapter that receives this activity; the select-all menu item
 * flips every item's selected flag directly in adapter.items. The hide button moves the selected
 * paths into the open hidden folder with FileHelper.moveInto and then finishes, and
 * VideoActivity's onResume lists the moved files.
 */
package com.elrolix.gallery.calculator.video.add;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.utils.CenterTitleToolbar;
import com.elrolix.gallery.calculator.video.add.adapter.AllVideoAdapter;

import app.folders.DeviceMedia;
import app.model.VideoItem;
import app.storage.StoragePaths;
import app.support.util.common.FileHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's videos, newest first; the selected ones are hidden by moving them into the open
 * folder (StoragePaths.currentFolderName under StoragePaths.hiddenVideoDir).
 */
public class AddVideoActivity extends AppCompatActivity {
    public AllVideoAdapter adapter;
    public Button btnHide;
    public MenuItem selectAllMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_add_image layout and, below, the add_image_menu menu, so the ids read
        // here must exist there.
        setContentView(R.layout.activity_add_image);
        CenterTitleToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllVideoAdapter(this);
        recyclerView.setAdapter(adapter);
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (File file : DeviceMedia.find("video/")) {
            // Each file becomes a VideoItem holding its path and its last-modified time.
            videos.add(new VideoItem(file.getPath(), file.lastModified()));
        }
        adapter.addItems(videos);
        btnHide = findViewById(R.id.btn_hide);
        btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelected();
            }
        });
    }

    public void setActionsVisible(boolean visible) {
        // GONE takes the button out of the layout, so the list gets its space.
        btnHide.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateSelectIcon(boolean allSelected) {
        // selectAllMenuItem is null until onCreateOptionsMenu has run; a call before that changes
        // nothing.
        if (selectAllMenuItem != null) {
            selectAllMenuItem.setIcon(allSelected ? R.drawable.ic_check_filled : R.drawable.ic_check_box_outline);
        }
    }

    public void hideSelected() {
        // The folder is built from the static currentFolderName when the button is clicked, which
        // makes it the folder VideoActivity last opened.
        File folder = new File(StoragePaths.hiddenVideoDir, StoragePaths.currentFolderName);
        FileHelper.moveInto(adapter.getSelectedPaths(), folder);
        // Finishing returns to VideoActivity, whose onResume reloads that folder.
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
            // Selects all unless everything is already selected, in which case it clears all. With
            // 2 of 4 selected, 2 < 4, so all four become selected; with 4 of 4, all are cleared.
            boolean select = adapter.getSelectedPaths().size() < adapter.items.size();
            for (VideoItem video : adapter.items) {
                video.selected = select;
            }
            // The flags were changed behind the adapter's back, so it is told to redraw, then
            // updateSelection runs on the new flags.
            adapter.notifyDataSetChanged();
            adapter.updateSelection();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
