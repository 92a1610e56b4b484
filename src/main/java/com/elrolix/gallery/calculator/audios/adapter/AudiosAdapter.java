/*
 * Binds each AudioItem of a folder to an item_file_hide row that shows the file's name and
 * formatted size, with a checkbox whose state is kept in the item's selected flag rather than in
 * the view. The owning activity reads the selection through getSelectedPaths and resets it through
 * setAllSelected. Both walk the same items list the rows are bound from, so that list is shared
 * state and must change only together with a matching notify call.
 */
package com.elrolix.gallery.calculator.audios.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;
import com.elrolix.gallery.calculator.audios.AudiosActivity;

import app.model.AudioItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The hidden audio files of one folder. context must be an AudiosActivity: its checkboxes show,
 * and select, only in its selection mode.
 */
public class AudiosAdapter extends RecyclerView.Adapter<AudiosAdapter.AudioHolder> {
    public Context context;
    /**
     * Held by reference, not copied: each item's name is a full file path, and its selected flag
     * is the only record of selection.
     */
    public ArrayList<AudioItem> items;

    public AudiosAdapter(Context context, ArrayList<AudioItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioHolder(LayoutInflater.from(context).inflate(R.layout.item_file_hide, parent, false));
    }

    @Override
    public void onBindViewHolder(final AudioHolder holder, int position) {
        final AudioItem item = items.get(position);
        // file.length() reads the disk on every bind; a missing file reports 0, so formatSize is
        // then given 0.
        File file = new File(item.name);
        holder.titleText.setText(file.getName());
        holder.sizeText.setText(MainApplication.getInstance().formatSize(file.length()));
        holder.checkBox.setVisibility(((AudiosActivity) context).selectionMode ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the checkbox is reset from the item on every bind; without this a
        // reused row would show the previous item's tick.
        holder.checkBox.setChecked(item.selected);
        // A click listener rather than a change listener, so the setChecked call above never
        // writes back into the item the row held before.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.selected = holder.checkBox.isChecked();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<String> getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (AudioItem item : items) {
            if (item.selected) {
                paths.add(item.name);
            }
        }
        return paths;
    }

    /**
     * Sets every item's flag and then redraws all rows, so no row keeps a tick that no longer
     * matches its item.
     */
    public void setAllSelected(boolean selected) {
        for (AudioItem item : items) {
            item.selected = selected;
        }
        notifyDataSetChanged();
    }

    public static class AudioHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView sizeText;
        public TextView titleText;

        public AudioHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            sizeText = itemView.findViewById(R.id.txt_size);
            titleText = itemView.findViewById(R.id.txt_title);
        }
    }
}
