/*
 * Opens a tapped intruder photo in the full-screen viewer: the photo's file URI is put in a static
 * shared field and the viewer activity is started with a view intent naming it directly.
 */
package app.gallery.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.gallery.GalleryShared;
import app.gallery.model.MediaState;

import com.elrolix.gallery.calculator.activities.FullScreen;
import com.elrolix.gallery.calculator.activities.UnAuthorisedActivity;

public class FullScreenImageOpener implements ImageAdapter.ImageItemCallback {

    public final UnAuthorisedActivity activity;

    public FullScreenImageOpener(UnAuthorisedActivity unAuthorisedActivity) {
        this.activity = unAuthorisedActivity;
    }

    /**
     * The position indexes MediaState.intruderPhotos, not the adapter's list, so both must stay in
     * the same order.
     */
    public void onImageClick(View view, int position) {
        try {
            // The intent carries no data; the URI reaches the viewer only through this static
            // field.
            GalleryShared.sharedUri = Uri.fromFile(MediaState.intruderPhotos.get(position));
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // setClass makes the intent explicit, so the view action goes straight to FullScreen.
            intent.setClass(activity, FullScreen.class);

            activity.startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
        }

    }
}
