package app.listener;

import java.util.ArrayList;

import app.model.ShortcutItem;

public interface VideoListCallback {

    void onVideoListLoaded(ArrayList<ShortcutItem> videoItems);
}
