package app.gallery;

import android.net.Uri;

/**
 * Static fields shared between screens; they last only as long as the process.
 */
public class GalleryShared {

    public static int lastPosition;
    public static Uri sharedUri; // for passing selected file

}
