package app.listener;

import java.util.ArrayList;

import app.model.FolderItem;

public interface AudioListListener {

    void onAudioListReady(ArrayList<FolderItem> audios);
}
