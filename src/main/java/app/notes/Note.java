/*
 * Plain record of a note's id, title and content as stored.
 */
package app.notes;

/**
 * One row of the notes table.
 */
public class Note {
    public long id;
    public String title;
    public String content;
}
