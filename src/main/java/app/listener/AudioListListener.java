/*
 * Listener that receives the audio item list once it is ready.
 */
package app.listener;

import java.util.ArrayList;

import app.model.AudioItem;

public interface AudioListListener {

    void onAudioListReady(ArrayList<AudioItem> audios);
}
