package app.account.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Listener class to handle the visibility of an ad.
 */
public class AdVisibilityListener extends AdListener {

    /**
     * Stays as laid out until an ad loads; this listener only ever sets it visible and nothing
     * here hides it again.
     */
    public final View view;

    /**
     * Constructs an instance of AdVisibilityListener.
     *
     * @param othersFragment the OthersFragment instance.
     * @param view the view linked to the ad.
     */
    public AdVisibilityListener(OthersFragment othersFragment, View view) {
        this.view = view;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    // Shows the ad container once the ad has loaded.
    @Override
    public void onAdLoaded() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }
}
