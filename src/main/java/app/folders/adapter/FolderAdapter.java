/*
 * Lists folder names in a RecyclerView and picks the row layout from a type string given at
 * construction: video, image, audio or files. Each bound row forwards taps and long presses, with
 * the row's position, to the FolderListener through FolderClickListener and
 * FolderLongClickListener. The Context argument is not kept.
 */
package app.folders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {
        public ArrayList<String> names;
        public FolderAdapter.FolderListener listener;
        public String type;

        @Override
        public int getItemCount() {
            // names has no null check here, so it must be set before the list is laid out.
            return this.names.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            FolderAdapter.FolderHolder holder = (FolderAdapter.FolderHolder)viewHolder;
            holder.nameText.setText(this.names.get(position));
            // The position is fixed when the row is bound. If names changes, rows must be rebound
            // so the listeners report current positions.
            holder.container.setOnClickListener(new FolderClickListener(this, position));
            holder.container.setOnLongClickListener(new FolderLongClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Matching uses equals, so it is case-sensitive and type must be non-null. A string
            // other than these four leaves view null.
            if (this.type.equals("video")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item_video, parent, false);
            } else if (this.type.equals("image")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item, parent, false);
            } else if (this.type.equals("audio")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item_audio, parent, false);
            } else {
                view = null;
                if (this.type.equals("files")) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item_file, parent, false);
                }
            }

            return new FolderAdapter.FolderHolder(view);
        }

        public FolderAdapter(Context context, String type, ArrayList<String> names, FolderAdapter.FolderListener listener) {
            this.names = names;
            this.listener = listener;
            this.type = type;
        }

        public interface FolderListener {
            void onItemLongClick(int position);
            void onItemClick(int position);
        }

        public class FolderHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public RelativeLayout container;

            public FolderHolder(View view) {
                super(view);
                this.nameText = view.findViewById(R.id.txtFolderName);
                // The click target is the view with id image, cast to RelativeLayout, so each of
                // the four layouts must give that id to a RelativeLayout.
                this.container = view.findViewById(R.id.image);
            }
        }
    }
