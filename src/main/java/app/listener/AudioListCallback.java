/*
 * Callback interface that hands over a loaded list of audio items.
 */
package app.listener;

import java.util.ArrayList;

import app.model.AudioItem;

public interface AudioListCallback {

    void onAudioListLoaded(ArrayList<AudioItem> audioItems);
}
