/*
 * Mutable holder for one video row; selected starts false and getTimestamp returns the field.
 */
package app.model;

/**
 * A video file: name is its absolute path, timestamp its last change.
 */
public class VideoItem {
    public String name;
    public boolean selected;
    public long timestamp;

    public VideoItem(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
