/*
 * Handles a tap on one entry of the home screen's navigation drawer: it records the entry as
 * selected, runs the action tied to its id, and closes the drawer. Ids 0, 1 and 4 open the change
 * password, security question and privacy policy screens, and ids 2 and 3 call the activity's
 * share and rate methods. For the three screen-opening ids, a random roll may first show the
 * application's shared interstitial ad, and the screen then opens only once that ad is closed. Ids
 * outside 0 to 4 just update the selection and close the drawer.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.activities.ChangePasswordActivity;
import com.elrolix.gallery.calculator.activities.HomeActivity;
import com.elrolix.gallery.calculator.activities.SecurityQuestionActivity;
import com.elrolix.gallery.calculator.app.MainApplication;
import com.elrolix.gallery.calculator.privacy.PrivacyPolicyActivity;
import com.google.android.gms.ads.AdListener;

import java.util.Random;

public class DrawerItemClickListener implements View.OnClickListener {
    /**
     * Drawer entry adapter; its activity field is the home screen that starts every screen and
     * method call below.
     */
    public final HomeActivity.OptionAdapter homeMenu;
    /**
     * Position of the tapped entry, which picks the action in onClick.
     */
    public final int itemId;

    public DrawerItemClickListener(HomeActivity.OptionAdapter optionAdapter, int id) {
        this.homeMenu = optionAdapter;
        this.itemId = id;
    }

    @Override
    public void onClick(View v) {

        // The selection is stored before notifyDataSetChanged so the adapter rebinds its rows
        // against the newly selected option.
        homeMenu.activity.selectedOption = itemId;
        homeMenu.notifyDataSetChanged();

        // Held at zero, so each roll below depends only on the random value.
        int adCounter = 0;

        if (itemId == 0) {
            Random r = new Random();

            // nextInt(5) returns 0 to 4, so this branch runs on about one tap in five; a roll of 3
            // skips the ad and opens the screen directly.
            if(adCounter + r.nextInt(5) == 0) {

                // With no interstitial ready, the screen opens at once instead of waiting for an
                // ad.
                if(!MainApplication.getInstance().isInterstitialReady()) {

                    homeMenu.activity.startActivity(new Intent(homeMenu.activity, ChangePasswordActivity.class));

                } else {

                    // The screen opens only from this callback's onAdClosed(); the others do nothing,
                    // so no other path navigates.
                    MainApplication.getInstance().interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed(){

                            // The listener, interstitial and ad request are cleared before
                            // releaseAd, so this shown ad is not picked up again by a later tap.
                            MainApplication.getInstance().interstitial.setAdListener(null);
                            MainApplication.getInstance().interstitial =  null;
                            MainApplication.getInstance().adRequest = null;
                            MainApplication.getInstance().releaseAd();

                            homeMenu.activity.startActivity(new Intent(homeMenu.activity, ChangePasswordActivity.class));
                        }
                        @Override
                        public void onAdFailedToLoad(int i){}
                        @Override
                        public void onAdLoaded(){}
                    });
                    // show is called after the listener is set, so the close callback is already
                    // in place when the ad can be dismissed.
                    MainApplication.getInstance().interstitial.show();
                }
            } else {
                homeMenu.activity.startActivity(new Intent(homeMenu.activity, ChangePasswordActivity.class));
            }
        } else if(itemId == 1) {
            Random r = new Random();

            // Same one-in-five roll as for id 0, here leading to the security question screen.
            if(adCounter + r.nextInt(5) == 0) {

                if(!MainApplication.getInstance().isInterstitialReady()) {
                    // The "type" extra with value "change" goes with each of the three launches of
                    // this screen, so every path hands it the same input.
                    homeMenu.activity.startActivity(new Intent(homeMenu.activity, SecurityQuestionActivity.class).putExtra("type", "change"));
                } else {

                    MainApplication.getInstance().interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed(){

                            // Same ad clean-up as for id 0 before the security question screen
                            // opens.
                            MainApplication.getInstance().interstitial.setAdListener(null);
                            MainApplication.getInstance().interstitial =  null;
                            MainApplication.getInstance().adRequest = null;
                            MainApplication.getInstance().releaseAd();

                            homeMenu.activity.startActivity(new Intent(homeMenu.activity, SecurityQuestionActivity.class).putExtra("type", "change"));
                        }
                        @Override
                        public void onAdFailedToLoad(int i){}
                        @Override
                        public void onAdLoaded(){}
                    });
                    MainApplication.getInstance().interstitial.show();
                }

            } else {
                homeMenu.activity.startActivity(new Intent(homeMenu.activity, SecurityQuestionActivity.class).putExtra("type", "change"));
            }
        } else if(itemId == 2) {
            // Share and rate run immediately, with no ad roll.
            homeMenu.activity.shareApp();
        } else if(itemId == 3) {
            homeMenu.activity.confirmRateApp();
        } else if(itemId == 4) {

            Random r = new Random();

            // Same roll and ad handling as ids 0 and 1, leading to the privacy policy screen.
            if(adCounter + r.nextInt(5) == 0) {

                if(!MainApplication.getInstance().isInterstitialReady()) {

                    homeMenu.activity.startActivity(new Intent(homeMenu.activity, PrivacyPolicyActivity.class));

                } else {

                    MainApplication.getInstance().interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed(){

                            MainApplication.getInstance().interstitial.setAdListener(null);
                            MainApplication.getInstance().interstitial =  null;
                            MainApplication.getInstance().adRequest = null;
                            MainApplication.getInstance().releaseAd();

                            homeMenu.activity.startActivity(new Intent(homeMenu.activity, PrivacyPolicyActivity.class));
                        }
                        @Override
                        public void onAdFailedToLoad(int i){}
                        @Override
                        public void onAdLoaded(){}
                    });
                    MainApplication.getInstance().interstitial.show();
                }
            } else {
                homeMenu.activity.startActivity(new Intent(homeMenu.activity, PrivacyPolicyActivity.class));
            }
        }

        // The drawer closes on every tap, including ids with no action, and this runs right after
        // show returns, without waiting for the ad to close.
        DrawerLayout drawer = homeMenu.activity.findViewById(R.id.drawer_layout);
        // Gravity.START targets the drawer on the layout's start side, the left in left-to-right
        // layouts.
        drawer.closeDrawer(Gravity.START);
    }
}
