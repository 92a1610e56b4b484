/*
 * Builds fixed external-storage folder paths as static strings in pairs: a visible folder under
 * "Calculator" and a hidden one under a dot-prefixed folder, each for Audio, Files, Image or
 * Video. All are computed once, when the class first loads, from the external storage directory at
 * that moment.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

import app.support.util.common.FileHelper;

public class StoragePaths {
    /**
     * Static and not final, so it starts as null and is shared by every caller that reads or
     * reassigns it.
     */
    public static String currentFolderName;

    /**
     * Each path passes the storage root, a separator and the top folder name to
     * FileHelper.appendBoth, along with a separator and the subfolder name.
     */
    public static final String audioDir = FileHelper.appendBoth(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append("Calculator"), File.separator, "Audio");

    /**
     * The leading dot follows the Unix convention for hidden names, so many file browsers leave
     * this folder out of their listings.
     */
    public static final String hiddenAudioDir = FileHelper.appendBoth(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append(".hiddendatacalculator"), File.separator, "Audio");

    public static final String hiddenFilesDir = FileHelper.appendBoth(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append(".hiddendatacalculator"), File.separator, "Files");

    public static final String filesDir = FileHelper.appendBoth(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append("Calculator"), File.separator, "Files");

    public static final String imageDir = FileHelper.appendBoth(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append("Calculator"), File.separator, "Image");

    /** Where unhidden images go (MoveTask), as audioDir and videoDir are for their sections. */
    public static final String restorePath = imageDir;

    /**
     * Image counterpart of hiddenAudioDir; MoveTask restores its files to imageDir through
     * restorePath.
     */
    public static final String hiddenImageDir = FileHelper.appendBoth(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append(".hiddendatacalculator"), File.separator, "Image");

    public static final String videoDir = FileHelper.appendBoth(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append("Calculator"), File.separator, "Video");

    public static final String hiddenVideoDir = FileHelper.appendBoth(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append(".hiddendatacalculator"), File.separator, "Video");
}
