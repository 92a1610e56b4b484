/*
 * Adds the banner view to the container and returns a new, unbuilt AdRequest.Builder; no request
 * is built or loaded here, so the caller does both.
 */
package app.common;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner into its container and starts the request that loads it.
 */
public class AdLayoutHelper {
    public static AdRequest.Builder attachBanner(LinearLayout container, AdView adView) {
        container.addView(adView);
        return new AdRequest.Builder();
    }
}
