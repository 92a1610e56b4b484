/*
 * Feeds a ViewPager with full-screen pages, one per AlbumItem, whose name is a file path loaded
 * into a PhotoView with Glide. Each page's inflated layout is both the view added to the pager and
 * the key returned to it, and isViewFromObject and destroyItem rely on that. A tap on the image
 * toggles the host activity's controls when the host is a FullScreenImageActivity. removeItem
 * deletes the backing file and drops the item, after which the pager rebuilds its pages.
 */
package app.fullscreen.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.fullscreenimage.FullScreenImageActivity;
import com.elrolix.gallery.calculator.photoview.PhotoView;

import app.model.AlbumItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FullScreenAdapter extends PagerAdapter {
    public Context context;
    public List<AlbumItem> pages = new ArrayList();

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            ((FullScreenImageActivity) FullScreenAdapter.this.context).toggleControls();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            StringBuilder builder = new StringBuilder("");
            builder.append(motionEvent.getAction());
            Log.i("onDoubleTap :", builder.toString());
            return true;
        }
    }

    public class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Context context = FullScreenAdapter.this.context;
            if (context instanceof FullScreenImageActivity) {
                ((FullScreenImageActivity) context).toggleControls();
            }
        }
    }

    @Override
    public int getCount() {
        List<AlbumItem> list = this.pages;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    // The pages hold items, not views, so this normally reports POSITION_NONE (-2).
    @Override
    public int getItemPosition(Object obj) {
        if (this.pages.contains(obj)) {
            return this.pages.indexOf(obj);
        }
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public FullScreenAdapter(Context context) {
        new GestureDetector(context, new GestureListener());
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The layout is inflated unattached and added to the pager by hand below. A page whose
        // name is empty shows no image.
        final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.raw_fullscreen, viewGroup, false);
        PhotoView photoView = layout.findViewById(R.id.image);
        photoView.setOnClickListener(new ImageClickListener());
        File file = new File(this.pages.get(position).name);
        if (!this.pages.get(position).name.isEmpty()) {
            Glide.with(this.context).load(Uri.fromFile(file)).into(photoView);
        }
        viewGroup.addView(layout);
        return layout;
    }

    public void removeItem(AlbumItem albumItem) {
        File file = new File(albumItem.name);
        // The file is deleted only if it exists, and the result of delete is not checked. The item
        // is removed from the list either way.
        if (file.exists()) {
            file.delete();
        }
        // Finding the item relies on AlbumItem equality. Because getItemPosition reports
        // POSITION_NONE for page views, notifyDataSetChanged makes the pager recreate every page.
        this.pages.remove(albumItem);
        notifyDataSetChanged();
    }
}
