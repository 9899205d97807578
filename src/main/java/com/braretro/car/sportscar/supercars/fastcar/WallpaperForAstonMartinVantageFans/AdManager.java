package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Owns the app's ads: the one interstitial, the content-ad layouts and the screen they refresh.
 */
public final class AdManager {
    private static InterstitialHelperBase interstitial;
    private static AndromoActivity resumedActivity;

    private AdManager() {}

    /**
     * Sets the ads up on the first call: the audio status receiver and the interstitial.
     */
    static synchronized InterstitialHelperBase getInterstitial(Activity activity) {
        if (interstitial == null) {
            InterstitialHelperBase.appContext = activity.getApplicationContext();
            InterstitialHelperBase.localBroadcaster = LocalBroadcastManager.getInstance(InterstitialHelperBase.appContext);
            InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
            InterstitialHelperBase.localBroadcaster.registerReceiver(InterstitialHelperBase.audioReceiver, new IntentFilter(""));
            interstitial = new NoFillInterstitialHelper();
            if (interstitial.initialize(activity) && interstitial.isEnabled()) {
                interstitial.loadAd();
            }
        }
        return interstitial;
    }

    /**
     * This app shows no content ads: the layout is left empty and hidden.
     */
    public static void loadContentAd(Activity activity, LinearLayout layout) {
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the resumed screen to refresh its content ad.
     */
    public static void update() {
        if (resumedActivity != null) {
            resumedActivity.refreshContentAd();
        }
    }

    static void onActivityResume(AndromoActivity activity) {
        resumedActivity = activity;
        if (interstitial != null) {
            interstitial.onActivityResume(activity);
        }
    }

    static void onActivityPause(AndromoActivity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
        if (interstitial != null) {
            interstitial.onActivityPause(activity);
        }
    }
}
