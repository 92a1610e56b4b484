package app.listener;

import java.util.ArrayList;

import app.model.ShortcutItem;

public interface VideoListListener {

    void onVideoListReady(ArrayList<ShortcutItem> videos);
}
