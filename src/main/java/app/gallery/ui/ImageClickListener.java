/*
 * Forwards a row tap to the adapter's callback, with the position fixed when the row was bound.
 */
package app.gallery.ui;

import android.view.View;

public class ImageClickListener implements View.OnClickListener {

    public final ImageAdapter adapter;
    /**
     * Position captured at bind time and passed unchanged to onImageClick.
     */
    public final int position;

    public ImageClickListener(ImageAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        ((FullScreenImageOpener) adapter.listener).onImageClick(v, position);
    }
}
