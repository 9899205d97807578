package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.app.Activity;

/**
 * Stand-in for an ad network's interstitial: the network itself is not part of this project.
 * It never has an ad to display, so show() runs the caller's action at once.
 */
public class NoFillInterstitialHelper extends InterstitialHelperBase {

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected boolean initialize(Activity activity) {
        return true;
    }

    @Override
    protected int getRunMode() {
        return InterstitialRunMode.ON_CLOSE;
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected boolean displayAd() {
        return isReady();
    }

    @Override
    protected void loadAd() {
        // No network: there is never an ad to load.
    }
}
