package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen as the action of the interstitial, whose run mode decides when it opens.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {}

    public static void start(final Activity activity, final Intent intent) {
        AdManager.getInterstitial(activity).show(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
