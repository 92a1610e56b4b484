/*
 * Checks with Robolectric that tapping the close image on the privacy policy screen finishes that
 * activity.
 */
package com.elrolix.gallery.calculator.privacy;

import com.elrolix.gallery.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void closeFinishesThePolicy() {
        // setupActivity runs create, start and resume, so the close image exists before it is
        // clicked.
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        activity.findViewById(R.id.img_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
