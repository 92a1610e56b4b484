// Stand-in for play-services-ads' InterstitialAd, which no registry here serves: it never loads, so it is never ready
// to show and its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false here; in the library it turns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
