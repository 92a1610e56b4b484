/*
 * Deletes the file behind one image row when tapped, then drops that entry from the adapter's list
 * and asks the list to redraw.
 */
package app.gallery.ui;

import android.view.View;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {

    public final ImageAdapter adapter;
    public final int position;

    public DeleteClickListener(ImageAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        File file = new File(String.valueOf(adapter.imagePaths.get(position)));
        if (file.exists()) {
            file.delete();
        }
        // The entry is removed whether or not the file existed, so the row goes away even if
        // nothing was deleted on disk.
        adapter.imagePaths.remove(position);
        adapter.notifyDataSetChanged();
    }
}
