/*
 * Checks that sorting sizes puts them in order of pixel area, even when one area is larger than an
 * int can hold.
 */
package app.gallery.sort;

import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SizeComparatorTest {

    @Test
    public void ordersByAreaWithoutOverflow() {
        // The areas are 16, 20 and 2,500,000,000. The last is above Integer.MAX_VALUE
        // (2,147,483,647), so an int product would wrap negative and sort first.
        Size huge = new Size(50000, 50000), wide = new Size(10, 2), square = new Size(4, 4);
        List<Size> sizes = Arrays.asList(huge, wide, square);
        sizes.sort(new SizeComparator());
        assertEquals(Arrays.asList(square, wide, huge), sizes);
    }
}
