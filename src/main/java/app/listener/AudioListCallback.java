package app.listener;

import java.util.ArrayList;

import app.model.FolderItem;

public interface AudioListCallback {

    void onAudioListLoaded(ArrayList<FolderItem> audioItems);
}
