/*
 * Mutable holder for one image or folder row, with public fields the screens set directly and a
 * selection flag that starts false.
 */
package app.model;

/**
 * An image file, or a folder on the vault's folder screens: name is its absolute path, timestamp
 * its last change.
 */
public class AlbumItem {
    public String name;
    public boolean selected;
    public long timestamp;

    public AlbumItem(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
