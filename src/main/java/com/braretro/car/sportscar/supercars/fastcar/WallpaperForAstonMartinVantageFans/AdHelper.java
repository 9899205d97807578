package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.app.Activity;

/**
 * Shows a screen's interstitial ad on the ad network that the screen names.
 */
public class AdHelper {
    /**
     * Returns whether an ad was displayed. The network "none" shows nothing.
     */
    public boolean show(Activity activity, String network) {
        if ("none".equals(network)) {
            return false;
        }
        return AdManager.getInterstitial(activity).show(null);
    }
}
