/*
 * Compares two Size objects by pixel area, so sorting with it puts smaller areas first.
 */
package app.gallery.sort;

import android.util.Size;

import java.util.Comparator;

public class SizeComparator implements Comparator {
    @Override
    public int compare(Object first , Object second){
        Size firstSize = (Size)first;
        Size secondSize = (Size)second;

        // The long products keep large sizes from overflowing int, and signum turns 4x3 against
        // 2x5, that is 12 - 10, into 1.
        return Long.signum((long)firstSize.getWidth() * (long)firstSize.getHeight() - (long)secondSize.getWidth() * (long)secondSize.getHeight());
    }
}
