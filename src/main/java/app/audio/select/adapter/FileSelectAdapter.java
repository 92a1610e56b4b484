/*
 * Shows audio files as checkable rows, newest first, and reports the selection back to the
 * context, which must be an AddAudiosActivity. Items arrive through addItems, which sorts each
 * batch by timestamp, newest first, and appends it. Each bound row shows the file name and a size
 * read from disk, and its checkbox writes the item's selected flag. After each tap,
 * updateSelectionState counts the selection through getSelectedPaths and sets the hide button and
 * the select-all box on the activity.
 */
package app.audio.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;
import com.elrolix.gallery.calculator.audios.add.AddAudiosActivity;

import app.model.AudioItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<AudioItem> items = new ArrayList();

    /**
     * Sorts from newest to oldest by comparing the second item to the first, so timestamps 5 and 9
     * put 9 first.
     */
    public class DateDescComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            AudioItem secondItem = (AudioItem) second;
            AudioItem firstItem = (AudioItem) first;
            return Long.valueOf(secondItem.getTimestamp()).compareTo(Long.valueOf(firstItem.getTimestamp()));
        }
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView sizeText;
        public TextView titleText;

        public FileViewHolder(View view) {
            super(view);
            this.checkBox = view.findViewById(R.id.checkbox);
            ImageView image = view.findViewById(R.id.img);
            this.sizeText = view.findViewById(R.id.txt_size);
            this.titleText = view.findViewById(R.id.txt_title);
        }
    }

    public FileSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_hide, viewGroup, false));
    }

    public void addItems(ArrayList<AudioItem> items) {
        if (items != null) {
            // Only the new batch is sorted before it is appended, so after several calls each
            // batch is newest-first but the batches are not merged into one order.
            Collections.sort(items, new DateDescComparator());
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final AudioItem item = this.items.get(position);
        if (viewHolder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
            // The old listener is removed before setChecked so that restoring the state fires no
            // change callback; taps are handled by the click listener set below.
            fileViewHolder.checkBox.setOnCheckedChangeListener(null);
            // An empty path skips the title and size update.
            if (!item.name.isEmpty()) {
                File file = new File(item.name);
                fileViewHolder.titleText.setText(file.getName());
                fileViewHolder.sizeText.setText(MainApplication.getInstance().formatSize(file.length()));
            }
            fileViewHolder.checkBox.setChecked(item.selected);
            fileViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked;
                    if (((FileViewHolder) viewHolder).checkBox.isChecked()) {
                        checked = true;
                    } else {
                        checked = false;
                    }
                    item.selected = checked;
                    FileSelectAdapter.this.updateSelectionState();
                }
            });
        }
    }

    public final void updateSelectionState() {
        List<String> selectedPaths = getSelectedPaths();

        // With nothing selected, the hide button is hidden. Select-all is checked only when the
        // counts match, so an empty list with no selection ends up checked, because 0 equals 0.
        if (selectedPaths.size() != 0) {
            ((AddAudiosActivity) context).setHideButtonVisible(true);
        } else {
            ((AddAudiosActivity) context).setHideButtonVisible(false);
            ((AddAudiosActivity) context).setSelectAllChecked(false);
        }
        if (selectedPaths.size() == items.size()) {
            ((AddAudiosActivity) context).setSelectAllChecked(true);
        } else {
            ((AddAudiosActivity) context).setSelectAllChecked(false);
        }
    }

    public List<String> getSelectedPaths() {
        List<String> selectedPaths = new ArrayList();
        for (AudioItem item : items) {
            if (item.selected) {
                selectedPaths.add(item.name);
            }
        }
        return selectedPaths;
    }
}
