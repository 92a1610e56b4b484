package app.model;

/**
 * A hidden file: name is its path. pinned shows the row's checkbox (edit mode).
 */
public class FileItem {
    public String name;
    public boolean selected;
    public boolean pinned;

    public FileItem(String name) {
        this.name = name;
    }
}
