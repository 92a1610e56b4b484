package app.gallery.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.elrolix.gallery.calculator.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists files as rows, each with a name, thumbnail, select area and delete button.
 */
public class ImageAdapter extends RecyclerView.Adapter {

    public ArrayList<File> imagePaths = new ArrayList<>(); // files listed by the adapter

    public ImageItemCallback listener; // interface
    public Context context;

    // type of the object that receives the image clicks
    public interface ImageItemCallback {
    }

    // class constructor
    public ImageAdapter(Context context, ArrayList<File> imagePaths, ImageItemCallback listener) {
        this.imagePaths = imagePaths;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // to hold an individual image, name and delete button
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image,parent,false);
        ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ImageViewHolder viewHolder = (ImageViewHolder) holder;

        // Holders are kept out of the recycle pool, so scrolling creates new holders instead of
        // reusing bound ones.
        viewHolder.setIsRecyclable(false);

        Log.e("TAG", "onBindViewHolder: "+String.valueOf(imagePaths.get(position)));




        viewHolder.nameView.setText(imagePaths.get(position).getName()); // getName() from file
        Glide.with(context).load(imagePaths.get(position)).into(viewHolder.thumbnail);






        // Both listeners capture the position at bind time, so it must still match the list when
        // clicked.
        View.OnClickListener thumbnailListener = new ImageClickListener(this,position);

        viewHolder.selectLayout.setOnClickListener(thumbnailListener);

        // delete button click. Actually a view but we are calling it button since pic is a button
        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this,position));
    }

    /**
     * Looks up the row views once per holder; the ids must exist in row_image or the fields stay
     * null.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView deleteButton;
        public TextView nameView;
        public LinearLayout selectLayout;

        public ImageViewHolder(View itemView) { // itemView is an individual view. can display image
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img);
            nameView = itemView.findViewById(R.id.name); //get name of file
            selectLayout = itemView.findViewById(R.id.lnselect);
            deleteButton = itemView.findViewById(R.id.delete);
        }
    }
}
