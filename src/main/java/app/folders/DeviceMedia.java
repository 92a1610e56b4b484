/*
 * Walks the external storage tree depth-first from find, adding each file whose extension maps to
 * a MIME type with the requested prefix; files come back in directory listing order.
 */
package app.folders;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The device's media files for the hide screens: every file under the external storage root whose
 * type starts with the given prefix ("image/", "video/", "audio/", or "" for any known type).
 * Folders whose name starts with a dot, the vault's own .hiddendatacalculator among them, are
 * skipped.
 */
public class DeviceMedia {

    public static ArrayList<File> find(String typePrefix) {
        ArrayList<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), typePrefix, found);
        return found;
    }

    private static void collect(File dir, String typePrefix, ArrayList<File> found) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable directory or an I/O error, and that directory is
        // then just skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) {
                    collect(file, typePrefix, found);
                }
            } else {
                String type = typeOf(file);
                // A file with no known type is never added, even for the empty prefix.
                if (type != null && type.startsWith(typePrefix)) {
                    found.add(file);
                }
            }
        }
    }

    /** The MIME type the file's extension stands for, or null when it has none known. */
    public static String typeOf(File file) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1 and the whole name is used: "photo.JPG" gives "jpg",
        // "README" gives "readme".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
