/*
 * Lists files found on the device through a FileSelectAdapter, lets the user tick them, and moves
 * the ticked ones into a target folder before closing. onCreate builds the list once from
 * DeviceMedia.find, and the hide button and select-all menu item then act on the adapter's items.
 * setHideButtonVisible and setSelectAllChecked only update views and are not called within this
 * class. The menu item exists only after onCreateOptionsMenu has run, so code that touches it must
 * allow for null.
 */
package com.elrolix.gallery.calculator.audios.add;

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

import app.audio.select.adapter.FileSelectAdapter;
import app.folders.DeviceMedia;
import app.model.AudioItem;
import app.storage.StoragePaths;
import app.support.util.common.FileHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's audio files, newest first; the selected ones are hidden by moving them into the
 * open folder (StoragePaths.currentFolderName under StoragePaths.hiddenAudioDir). FilesActivity starts it
 * with the extras "type" (the type prefix to list, "" for every known type), "folder" (where to
 * move) and "title".
 */
public class AddAudiosActivity extends AppCompatActivity {
    public FileSelectAdapter adapter;
    public Button btnHide;
    public MenuItem selectAllMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the image picker's layout and menu, so both screens rely on the same
        // recyclerview, btn_hide and itm_select_all ids.
        setContentView(R.layout.activity_add_image);
        CenterTitleToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Each missing extra falls back to an audio default, so the screen also works when started
        // without extras; only a null type gives "audio/", while FilesActivity passes "" instead.
        String title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title == null ? "Add audios" : title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileSelectAdapter(this);
        recyclerView.setAdapter(adapter);
        ArrayList<AudioItem> audios = new ArrayList<>();
        String type = getIntent().getStringExtra("type");
        for (File file : DeviceMedia.find(type == null ? "audio/" : type)) {
            audios.add(new AudioItem(file.getPath(), file.lastModified()));
        }
        adapter.addItems(audios);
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

    public void setSelectAllChecked(boolean allSelected) {
        // The menu may not be inflated yet, so the null check keeps an early call from failing.
        if (selectAllMenuItem != null) {
            selectAllMenuItem.setIcon(allSelected ? R.drawable.ic_check_filled : R.drawable.ic_check_box_outline);
        }
    }

    public void hideSelected() {
        String target = getIntent().getStringExtra("folder");
        // Without a folder extra, the target is the open audio folder, read from StoragePaths when
        // the button is tapped rather than when the screen opened.
        File folder = target == null ? new File(StoragePaths.hiddenAudioDir, StoragePaths.currentFolderName) : new File(target);
        // finish runs straight after moveInto returns; with nothing ticked, the list passed is
        // empty.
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
            // Select-all toggles: if any item is unticked, all become ticked, otherwise all are
            // cleared. With 5 items and 3 ticked, 3 < 5, so all 5 are ticked; pressed again, 5 < 5
            // is false, so all are cleared. With no items, 0 < 0 is false and nothing changes.
            boolean select = adapter.getSelectedPaths().size() < adapter.items.size();
            for (AudioItem audio : adapter.items) {
                audio.selected = select;
            }
            adapter.notifyDataSetChanged();
            // Called after the flags have changed, so anything it derives reads the new selection.
            adapter.updateSelectionState();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
