/*
 * Shows video files as a checkable list and tracks which ones are selected for AddVideoActivity.
 * addItems sorts a batch newest first and appends it. Each row shows a thumbnail, the file name
 * and the formatted size for the item's path, and a checkbox bound to the item's selected flag.
 * Each checkbox tap rewrites that flag and calls updateSelection, which pushes action visibility
 * and the select-all icon to the activity; getSelectedPaths reads the same flags. The context must
 * be an AddVideoActivity, because updateSelection casts to it.
 */
package com.elrolix.gallery.calculator.video.add.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;
import app.model.VideoItem;
import com.elrolix.gallery.calculator.video.add.AddVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<VideoItem> items = new ArrayList<>();

    // Sorts items newest first.
    public class TimeComparator implements Comparator<VideoItem> {
        TimeComparator() {
        }

        @Override
        public int compare(VideoItem o1, VideoItem o2) {
            // Comparing o2 to o1 puts larger timestamps first, e.g. 200 before 100. Long.compareTo
            // cannot overflow the way subtracting the values could.
            return Long.valueOf(o2.getTimestamp()).compareTo(Long.valueOf(o1.getTimestamp()));
        }
    }

    /**
     * Sorts the caller's list in place and then appends it, so only each batch is ordered and
     * items from earlier calls stay ahead. A null argument is ignored.
     */
    public void addItems(ArrayList<VideoItem> videos) {
        if (videos != null) {
            Collections.sort(videos, new TimeComparator());
            this.items.addAll(videos);
            notifyDataSetChanged();
        }
    }

    public AllVideoAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hidevideo, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final VideoItem item = items.get(position);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).checkBox.setOnCheckedChangeListener(null);
            // With an empty name, the thumbnail, title and size are not set.
            if (!item.name.isEmpty()) {
                File file = new File(item.name);
                Glide.with(context).load(Uri.fromFile(file)).into(((VideoViewHolder) holder).thumbnail);
                ((VideoViewHolder) holder).titleView.setText(file.getName());
                ((VideoViewHolder) holder).sizeView.setText(MainApplication.getInstance().formatSize(file.length()));
            }
            ((VideoViewHolder) holder).checkBox.setChecked(item.selected);
            ((VideoViewHolder) holder).checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs only on user taps, not on the setChecked above. It copies the box's new
                    // state into the item before the selection is recounted.
                    item.selected = ((VideoViewHolder) holder).checkBox.isChecked();
                    updateSelection();
                }
            });
        }
    }

    /**
     * Recounts the selection over all items on every tap. Example: with 3 items and 2 selected,
     * the actions are shown and the icon is set unchecked; with 3 of 3 selected, the icon is set
     * checked; with none selected, the actions are hidden. With an empty list both counts are 0,
     * so the icon ends set to true.
     */
    public final void updateSelection() {
        List<String> selectedPaths = new ArrayList<>();
        for (VideoItem item : items) {
            if (item.selected) {
                selectedPaths.add(item.name);
            }
        }
        if (selectedPaths.size() != 0) {
            ((AddVideoActivity) context).setActionsVisible(true);
        } else {
            ((AddVideoActivity) context).setActionsVisible(false);
            ((AddVideoActivity) context).updateSelectIcon(false);
        }
        if (selectedPaths.size() == items.size()) {
            ((AddVideoActivity) context).updateSelectIcon(true);
        } else {
            ((AddVideoActivity) context).updateSelectIcon(false);
        }
    }

    /**
     * Uses the same filter as updateSelection and returns the paths in list order.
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

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;
        public TextView sizeView;
        public TextView titleView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.checkbox);
            this.thumbnail = itemView.findViewById(R.id.img);
            this.sizeView = itemView.findViewById(R.id.txt_size);
            this.titleView = itemView.findViewById(R.id.txt_title);
        }
    }

    public class ImageViewHolder_ViewBinding implements Unbinder {
        @Override
        public void unbind() {

        }
    }

}
