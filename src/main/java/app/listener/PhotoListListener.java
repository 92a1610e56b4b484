/*
 * Listener that receives the list of photo album items once it is ready.
 */
package app.listener;

import java.util.ArrayList;

import app.model.AlbumItem;

public interface PhotoListListener {

    void onPhotoListReady(ArrayList<AlbumItem> photos);
}
