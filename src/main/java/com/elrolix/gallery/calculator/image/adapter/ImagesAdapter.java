/*
 * Binds each AlbumItem's file to a grid cell, loading the thumbnail with Glide from a file URI and
 * marking selected items with a check icon. Each item's selected flag is the only selection state.
 * Taps flip it while the ImagesActivity is in selection mode, and getSelectedFilePaths, selectAll
 * and clearSelection read or reset it across the whole list. Outside selection mode a tap sends
 * the cell's position to FullScreenImageActivity, which depends on that screen loading the images
 * in the same order as this list.
 */
package com.elrolix.gallery.calculator.image.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.fullscreenimage.FullScreenImageActivity;
import com.elrolix.gallery.calculator.image.ImagesActivity;

import app.model.AlbumItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The hidden images of one folder. When shown, context must be an ImagesActivity: in its selection
 * mode a tap toggles the image's selection, otherwise it opens the image full screen. The folder
 * screens keep one that is never shown, only to select and delete their folders.
 */
public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageHolder> {
    public Context context;
    public ArrayList<AlbumItem> items;

    public ImagesAdapter(Context context, ArrayList<AlbumItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.raw_all_images, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        final AlbumItem item = items.get(position);
        // Glide loads the image off the main thread and replaces any earlier request on a recycled
        // view, so a reused cell does not end up with the old image.
        Glide.with(context).load(Uri.fromFile(new File(item.name))).into(holder.thumbnail);
        // Resource 0 clears the icon, so unselected cells show no check mark.
        holder.checkIcon.setImageResource(item.selected ? R.drawable.ic_check_white_24dp : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read at tap time, so switching mode needs no rebind to change what a
                // tap does.
                if (((ImagesActivity) context).selectionMode) {
                    item.selected = !item.selected;
                    // Only this cell is redrawn, to update its check mark.
                    notifyItemChanged(position);
                } else {
                    context.startActivity(new Intent(context, FullScreenImageActivity.class).putExtra("position", position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<String> getSelectedFilePaths() {
        List<String> paths = new ArrayList<>();
        for (AlbumItem item : items) {
            if (item.selected) {
                paths.add(item.name);
            }
        }
        return paths;
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void clearSelection() {
        setAllSelected(false);
    }

    /**
     * Both public helpers route through here, so every change to all flags is followed by a full
     * redraw.
     */
    private void setAllSelected(boolean selected) {
        for (AlbumItem item : items) {
            item.selected = selected;
        }
        notifyDataSetChanged();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkIcon;

        public ImageHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img);
            checkIcon = itemView.findViewById(R.id.img_selection);
        }
    }
}
