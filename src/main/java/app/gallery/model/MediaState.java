/*
 * Process-wide static state: a mutable list of files and two integer counters any class can read
 * or change.
 */
package app.gallery.model;

import java.io.File;
import java.util.ArrayList;

public class MediaState {
    public static ArrayList<File> intruderPhotos = new ArrayList<>();
    public static int totalCount;
    public static int progressIndex;
}
