package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.app.Activity;

/**
 * Shows a screen's interstitial ad on the ad network that the screen names.
 */
public class AdHelper {
    /**
     * Returns whether an ad was displayed. The ads are set up on the first call; the network
     * "none" shows nothing.
     */
    public boolean show(Activity activity, String network) {
        InterstitialHelperBase interstitial = AdManager.getInterstitial(activity);
        if ("none".equals(network)) {
            return false;
        }
        return interstitial.show(null);
    }
}
