/*
 * Binds VideoItem rows of item_hidevideo: a Glide thumbnail of the file, its name, its formatted
 * size and a checkbox. The checkbox writes straight into item.selected, and getSelectedPaths and
 * setAllSelected read and write that same flag, so the item list itself holds the selection.
 * editMode is read on every bind, so a change of mode shows only after the rows are bound again.
 */
package com.elrolix.gallery.calculator.video.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;
import com.elrolix.gallery.calculator.video.VideoActivity;

import app.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The hidden videos of one folder. context must be a VideoActivity: its checkboxes show, and
 * select, only in its edit mode.
 */
public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoHolder> {
    public Context context;
    public ArrayList<VideoItem> items;

    public VideosAdapter(Context context, ArrayList<VideoItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_hidevideo, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        // Final so the click listener below can write into this row's item.
        final VideoItem item = items.get(position);
        File file = new File(item.name);
        // Glide loads a frame of the video from its file Uri. A new into() on a recycled ImageView
        // replaces that view's earlier request, so an old thumbnail can't land in a reused row.
        Glide.with(context).load(Uri.fromFile(file)).into(holder.thumbnail);
        holder.titleView.setText(file.getName());
        // File.length() is 0 for a file that no longer exists.
        holder.sizeView.setText(MainApplication.getInstance().formatSize(file.length()));
        holder.checkBox.setVisibility(((VideoActivity) context).editMode ? View.VISIBLE : View.GONE);
        // Set from item on every bind, so a recycled row shows its own item's state. A click
        // listener, unlike a change listener, doesn't fire on this setChecked.
        holder.checkBox.setChecked(item.selected);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click arrives the box has already toggled, so this copies the
                // new state.
                item.selected = holder.checkBox.isChecked();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Paths come in list order; the list is empty when nothing is checked.
     */
    public List<String> getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (VideoItem item : items) {
            if (item.selected) {
                paths.add(item.name);
            }
        }
        return paths;
    }

    public void setAllSelected(boolean selected) {
        for (VideoItem item : items) {
            item.selected = selected;
        }
        // Rebinds every row so the boxes show the new state.
        notifyDataSetChanged();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;
        public TextView sizeView;
        public TextView titleView;

        public VideoHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            thumbnail = itemView.findViewById(R.id.img);
            sizeView = itemView.findViewById(R.id.txt_size);
            titleView = itemView.findViewById(R.id.txt_title);
        }
    }
}
