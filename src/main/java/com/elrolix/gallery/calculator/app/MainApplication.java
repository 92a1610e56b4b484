/*
 * Starts with the process and keeps app-wide state. It stores the calculator passcode and the
 * security question and answer in the "calculator" preferences, loads an interstitial ad and
 * schedules the daily notification. Other classes reach it through the static getInstance, which
 * is set in onCreate. releaseAd both makes the first request and replaces a shown ad.
 */
package com.elrolix.gallery.calculator.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Formatter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application: keeps the calculator passcode and the security question with its answer, and
 * holds the interstitial ad the drawer items may wait for.
 */
public class MainApplication extends Application {
    /**
     * Null until onCreate runs; any getInstance call before then returns null.
     */
    private static MainApplication instance;

    public InterstitialAd interstitial;
    public AdRequest adRequest;

    private SharedPreferences preferences;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every getter and setter reads this, so none may run before onCreate.
        preferences = getSharedPreferences("calculator", MODE_PRIVATE);
        // The first ad request goes out at startup, so isInterstitialReady can turn true before
        // any screen asks.
        releaseAd();
        com.elrolix.gallery.calculator.applock.service.NotificationEveryDayReceiver.schedule(this);
    }

    /** The passcode; "" while none is set. */
    public String getPassword() {
        return preferences.getString("password", "");
    }

    public void setPassword(String password) {
        preferences.edit().putString("password", password).apply();
    }

    public String getSecurityQuestion() {
        return preferences.getString("security_question", "");
    }

    public String getSecurityAnswer() {
        return preferences.getString("security_answer", "");
    }

    public void setSecurityQuestion(String question, String answer) {
        // Question and answer go in one edit, so both are written together; apply writes in the
        // background.
        preferences.edit().putString("security_question", question).putString("security_answer", answer).apply();
    }

    /** Called when the calculator lets the user in; nothing in the app keeps state for it. */
    public void onUnlocked() {
    }

    public boolean isInterstitialReady() {
        // True only after the current ad has finished loading.
        return interstitial != null && interstitial.isLoaded();
    }

    /** Drops the shown interstitial and loads the next one. */
    public void releaseAd() {
        // A new InterstitialAd each time, so a shown ad is never loaded again.
        interstitial = new InterstitialAd(this);
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    public String formatSize(long bytes) {
        // The size string follows the device locale and unit rules.
        return Formatter.formatFileSize(this, bytes);
    }

    public void logEvent(String id, String name) {
        // The id goes in the event's bundle under "id"; name becomes the event name.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        FirebaseAnalytics.getInstance(this).logEvent(name, bundle);
    }
}
