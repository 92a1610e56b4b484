/*
 * Callback that hands over a loaded list of photo album items.
 */
package app.listener;

import java.util.ArrayList;

import app.model.AlbumItem;

public interface PhotoListCallback {

    void onPhotoListLoaded(ArrayList<AlbumItem> albumItems);
}
