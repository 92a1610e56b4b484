package app.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        d.c.a.h.b(context).a(imagePaths.get(position)).a(viewHolder.thumbnail);




        // A blank 100x100 bitmap; RGB_565 stores no alpha channel.
        Bitmap bm1 = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);

        Matrix m = new Matrix();

        m.preRotate(90);


        int i = Build.VERSION.SDK_INT;
        Matrix transform = new Matrix();
        Matrix mirror = new Matrix();
        // Scaling x by -1 mirrors horizontally; with the 270-degree pre-rotation, points are
        // rotated first and mirrored second.
        mirror.setValues(new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
        transform.postConcat(mirror);
        transform.preRotate(270.0F);
        // createBitmap with a matrix returns a new bitmap sized to the transformed area; filter
        // true smooths the resampling.
        Bitmap transformedBitmap = Bitmap.createBitmap(bm1, 0, 0, bm1.getWidth(), bm1.getHeight(), transform, true);
        viewHolder.thumbnail.setImageBitmap(transformedBitmap);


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
            thumbnail = (ImageView) itemView.findViewById(R.id.img);
            nameView = (TextView) itemView.findViewById(R.id.name); //get name of file
            selectLayout = (LinearLayout) itemView.findViewById(R.id.lnselect);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete);
        }
    }
}
