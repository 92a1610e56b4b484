package app.model;

/**
 * An audio file: name is its absolute path, timestamp its last change.
 */
public class FolderItem {
    public String name;
    public boolean selected;
    public long timestamp;

    public FolderItem(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
