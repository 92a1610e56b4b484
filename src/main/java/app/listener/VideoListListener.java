/*
 * Listener that receives the video item list once it is ready.
 */
package app.listener;

import java.util.ArrayList;

import app.model.VideoItem;

public interface VideoListListener {

    void onVideoListReady(ArrayList<VideoItem> videos);
}
