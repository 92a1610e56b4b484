/*
 * Mutable holder for one hidden-file row; selected and editMode both start false.
 */
package app.model;

/**
 * A hidden file: name is its path. editMode shows the row's checkbox.
 */
public class FileItem {
    public String name;
    public boolean selected;
    public boolean editMode;

    public FileItem(String name) {
        this.name = name;
    }
}
