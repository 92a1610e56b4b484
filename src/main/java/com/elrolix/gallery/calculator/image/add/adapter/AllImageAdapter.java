/*
 * Backs the image-picking grid of AddImageActivity. Each cell shows an AlbumItem loaded from its
 * file path by Glide. Tapping a cell toggles item.selected and its check icon, then calls
 * updateActionButtons. That method tells the activity whether to show the hide button and whether
 * everything is selected. getSelectedPaths collects the paths of the selected items in list order.
 */
package com.elrolix.gallery.calculator.image.add.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.image.add.AddImageActivity;

import app.model.AlbumItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<AlbumItem> items;

    public AllImageAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * The incoming list is sorted in place, newest first, and then appended. Items from an earlier
     * call stay ahead of it, so the whole list is ordered only within each batch.
     */
    public void addItems(ArrayList<AlbumItem> images) {
        if (images != null) {
            Collections.sort(images,new DateComparator());
            items.addAll(images);
            // notify observers that the data set changed
            notifyDataSetChanged();
        }
    }
    /**
     * The context must be an AddImageActivity, or the casts throw. Example: selecting 2 of 5 items
     * shows the hide button and sets the select icon to not-all. With no items at all, 0 equals 0,
     * so the icon is set to all-selected.
     */
    public final void updateActionButtons(){
        List<String> selectedPaths = new ArrayList<>();
        for (AlbumItem item :
                items) {
            if (item.selected) {
                selectedPaths.add(item.name);
            }
        }
        if(selectedPaths.size()!=0){
            ((AddImageActivity)context).setHideButtonVisible(true);
        }
        else {
            ((AddImageActivity) context).setHideButtonVisible(false);
        }
        if(selectedPaths.size()==items.size())
            ((AddImageActivity)context).updateSelectIcon(true);
        else
            ((AddImageActivity)context).updateSelectIcon(false);
    }

    // creates the view holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.raw_all_images, parent, false));
    }

    // binds the item at the given position
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click listener below captures this AlbumItem, so a tap toggles the model item
        // itself. A rebind then shows the same check state.
        final AlbumItem image =items.get(position);
        if (holder instanceof ImageViewHolder) {
            final ImageViewHolder imageHolder = (ImageViewHolder) holder;

            // An item with an empty path gets no Glide load, so its thumbnail keeps whatever the
            // view already holds.
            if(!image.name.isEmpty())
                Glide.with(context).load(Uri.fromFile(new File(image.name))).into(imageHolder.thumbnail);
            // Resource id 0 clears the check icon.
            imageHolder.checkIcon.setImageResource(image.selected ?
                    R.drawable.ic_check_white_24dp : 0);

            imageHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    image.selected = !image.selected;
                    imageHolder.checkIcon.setImageResource(image.selected ?
                            R.drawable.ic_check_white_24dp : 0);
                    updateActionButtons();
                }
            });
        }
    }

    /**
     * Returns the stored name field, which also serves as the file path when thumbnails are
     * loaded. The list is empty when nothing is selected.
     */
    public List<String> getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (AlbumItem item :
                items) {
            if (item.selected) {
                paths.add(item.name);
            }
        }
        return paths;
    }

    // item view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // item id
    @Override
    public long getItemId(int position) {
        return position;
    }

    // item count
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkIcon;
        public View itemContainer;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img);
            checkIcon = itemView.findViewById(R.id.img_selection);
            itemContainer = itemView;
        }
    }

    public class ImageViewHolder_ViewBinding implements Unbinder {
        public void unbind() {
        }
    }
    /**
     * Orders newest first by comparing the second timestamp to the first. Example: timestamps 200
     * and 100 compare as 100 against 200, giving a negative result, so 200 sorts first.
     */
    public class DateComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            AlbumItem first = (AlbumItem) o1;
            AlbumItem second = (AlbumItem) o2;
            return Long.valueOf(second.getTimestamp()).compareTo(Long.valueOf(first.getTimestamp()));
        }
    }
}
