/*
 * Mutable holder for one audio row; selected starts false and getTimestamp returns the field.
 */
package app.model;

/**
 * An audio file: name is its absolute path, timestamp its last change.
 */
public class AudioItem {
    public String name;
    public boolean selected;
    public long timestamp;

    public AudioItem(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
