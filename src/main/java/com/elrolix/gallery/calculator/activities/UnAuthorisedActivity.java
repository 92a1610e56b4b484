/*
 * Lists image files from an "Intruders" folder that sits next to the hidden image folder. The
 * files are gathered into the shared MediaState.intruderPhotos list, and ImageAdapter shows them
 * with a FullScreenImageOpener for taps. The list is rebuilt on each onCreate, replacing any
 * earlier one.
 */
package com.elrolix.gallery.calculator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.gallery.model.MediaState;
import app.gallery.ui.FullScreenImageOpener;
import app.gallery.ui.ImageAdapter;
import app.gallery.ui.UnAuthorisedCloseListener;
import app.storage.StoragePaths;

/**
 * The intruder photos: the image files of the Intruders folder beside the vault's other hidden
 * folders. A tap opens one full screen, the delete view removes it.
 */
public class UnAuthorisedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unauthorised);
        // The folder is the parent of StoragePaths.hiddenImageDir plus "Intruders"; listFiles
        // gives null when it is missing or not a directory, leaving the list empty.
        File[] files = new File(new File(StoragePaths.hiddenImageDir).getParentFile(), "Intruders").listFiles();
        // FullScreenImageOpener indexes this list, so the adapter gets the same one and a delete
        // keeps their positions in step.
        MediaState.intruderPhotos = new ArrayList<>();
        if (files != null) {
            // Sorting by path puts the files in name order; listFiles itself guarantees no order.
            Arrays.sort(files);
            for (File file : files) {
                // The whole lowercased name must end in one of these extensions: "a.JPG" matches
                // as "a.jpg", while "a.jpeg.txt" and "jpg" alone do not.
                if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                    MediaState.intruderPhotos.add(file);
                }
            }
        }
        RecyclerView list = findViewById(R.id.intruder_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ImageAdapter(this, MediaState.intruderPhotos, new FullScreenImageOpener(this)));
        findViewById(R.id.img_close).setOnClickListener(new UnAuthorisedCloseListener(this));
    }
}
