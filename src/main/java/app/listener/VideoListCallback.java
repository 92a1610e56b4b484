/*
 * Callback interface that hands over a loaded list of video items.
 */
package app.listener;

import java.util.ArrayList;

import app.model.VideoItem;

public interface VideoListCallback {

    void onVideoListLoaded(ArrayList<VideoItem> videoItems);
}
