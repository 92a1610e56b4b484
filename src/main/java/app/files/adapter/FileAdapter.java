/*
 * Backs a RecyclerView list of files: each FileItem's name is used as a file path and shown as its
 * file name and formatted size. An edit mode, set on every item at once, reveals checkboxes and
 * turns taps into selection toggles. Outside edit mode, a tap asks the hosting FilesActivity to
 * open the path. Every selection change calls updateSelectionState, which reports back to that
 * activity, so the Context given to the constructor must be a FilesActivity.
 */
package app.files.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.app.MainApplication;
import com.elrolix.gallery.calculator.files.FilesActivity;

import app.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Filled by callers. getItemCount treats null as empty, but the other methods iterate it
     * directly.
     */
    public ArrayList<FileItem> items;


    public class FileHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView sizeText;
        public TextView titleText;
        public View root;

        public FileHolder(View view) {
            super(view);
            this.checkBox = view.findViewById(R.id.checkbox);
            ImageView image = view.findViewById(R.id.img);
            this.sizeText = view.findViewById(R.id.txt_size);
            this.titleText = view.findViewById(R.id.txt_title);
            this.root = view;
        }
    }

    /**
     * Returns the names of selected items in list order, or an empty list when none is selected.
     */
    public List<String> getCheckedPaths() {
        ArrayList paths = new ArrayList();
        for (FileItem item : this.items) {
            if (item.selected) {
                paths.add(item.name);
            }
        }
        return paths;
    }

    /**
     * Builds the same list as getCheckedPaths.
     */
    public List<String> getSelectedPaths() {
        ArrayList paths = new ArrayList();
        for (FileItem item : this.items) {
            if (item.selected) {
                paths.add(item.name);
            }
        }
        return paths;
    }

    // Tells the activity whether any or all items are selected.
    public final void updateSelectionState() {
        ArrayList selectedPaths = new ArrayList();
        for (FileItem item : this.items) {
            if (item.selected) {
                selectedPaths.add(item.name);
            }
        }
        // There are three cases by count. None selected hides the actions and clears the select
        // icon. All selected shows the actions and sets the icon. Any other count shows the
        // actions and clears the icon. An empty list counts as none, because this test runs before
        // the all-selected test. Example: 4 items with 4 selected take the middle branch and
        // return early, so the icon is not cleared afterwards.
        if (selectedPaths.size() == 0) {
            ((FilesActivity) this.context).showSelectionActions(false);
        } else if (selectedPaths.size() == this.items.size()) {
            ((FilesActivity) this.context).showSelectionActions(true);
            ((FilesActivity) this.context).updateSelectIcon(true);
            return;
        } else {
            ((FilesActivity) this.context).showSelectionActions(true);
        }
        ((FilesActivity) this.context).updateSelectIcon(false);
    }

    /**
     * This sets editMode, not selected. It shows the checkboxes and makes a tap toggle selection
     * instead of opening the file. Selected flags are left unchanged.
     */
    public void setEditMode(boolean visible) {
        for (FileItem item : this.items) {
            item.editMode = visible;
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        ArrayList<FileItem> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FileItem item = this.items.get(position);
        if (holder instanceof FileHolder) {
            // The old checkbox listener is detached before the checked state is set below, so
            // those setChecked calls do not fire it and call updateSelectionState.
            FileHolder fileHolder = (FileHolder) holder;
            ((FileHolder) holder).checkBox.setOnCheckedChangeListener(null);

            if (item.editMode) {
                ((FileHolder) holder).checkBox.setVisibility(View.VISIBLE);
            }
            else{
                ((FileHolder) holder).checkBox.setVisibility(View.GONE);
            }

            if (item.selected) {
                ((FileHolder) holder).checkBox.setChecked(true);
            }
            else{
                ((FileHolder) holder).checkBox.setChecked(false);

            }
            if (item.selected) {
                ((FileHolder) holder).checkBox.setChecked(true);
            }
            else{
                ((FileHolder) holder).checkBox.setChecked(false);

            }
            // An empty name leaves the title and size untouched. For a path that does not exist,
            // File.length() returns 0.
            if (!item.name.isEmpty()) {
                File file = new File(item.name);
                fileHolder.titleText.setText(file.getName());
                fileHolder.sizeText.setText(MainApplication.getInstance().formatSize(file.length()));
            }
            fileHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.editMode) {
                        // The checkbox listener is attached by now, so setChecked below also fires
                        // it. It writes the same value and calls updateSelectionState a second
                        // time.
                        item.selected = !item.selected;
                        if (item.selected) {
                            ((FileHolder) holder).checkBox.setChecked(true);
                        }
                        else{
                            ((FileHolder) holder).checkBox.setChecked(false);

                        }
                        FileAdapter.this.updateSelectionState();
                        return;
                    }
                    ((FilesActivity) FileAdapter.this.context).openFile(item.name);
                }
            });
            fileHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Outside edit mode the box is hidden, and a change to it is not recorded.
                    if (item.editMode) {
                        item.selected = checked;
                        FileAdapter.this.updateSelectionState();
                    }
                }
            });
        }
    }

    public FileAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FileHolder(LayoutInflater.from(this.context).inflate(R.layout.item_file, viewGroup, false));
    }
}
