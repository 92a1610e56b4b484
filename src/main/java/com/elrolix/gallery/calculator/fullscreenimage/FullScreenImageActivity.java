/*
 * Pages through the list that ImagesActivity.loadImages builds for the grid, so a grid position
 * passed as "position" lands on the same image. Deleting passes the image on the current page to
 * the adapter's removeItem, and the screen closes once no page is left. toggleControls flips the
 * controls between shown and hidden and is not called within this class.
 */
package com.elrolix.gallery.calculator.fullscreenimage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.image.ImagesActivity;

import app.fullscreen.adapter.FullScreenAdapter;

/**
 * The open folder's images one per page, starting at the tapped one (extra "position"). A tap on
 * the image shows or hides the controls; their delete button deletes the shown image.
 */
public class FullScreenImageActivity extends AppCompatActivity {
    public ViewPager pager;
    public FullScreenAdapter adapter;
    public View controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        controls = findViewById(R.id.controls);
        pager = findViewById(R.id.pager);
        adapter = new FullScreenAdapter(this);
        // The list is read from the folder once, when the screen opens, and is not reloaded while
        // it stays open.
        adapter.pages.addAll(ImagesActivity.loadImages());
        pager.setAdapter(adapter);
        // Opens on the first page when no position is given.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
    }

    public void toggleControls() {
        controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage("Delete this image?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The page is read when Yes is pressed, not when the dialog opened. Once
                        // the last page is removed, the screen closes instead of showing an empty
                        // pager.
                        adapter.removeItem(adapter.pages.get(pager.getCurrentItem()));
                        if (adapter.getCount() == 0) {
                            finish();
                        }
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
