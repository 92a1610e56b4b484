/*
 * Fills the window with a code-built ImageView and has Glide load GalleryShared.sharedUri into it,
 * so a caller must set that field before starting this activity.
 */
package com.elrolix.gallery.calculator.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.gallery.GalleryShared;

/**
 * Shows the photo at GalleryShared.sharedUri over the whole screen.
 */
public class FullScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);
        Glide.with(this).load(GalleryShared.sharedUri).into(image);
    }
}
