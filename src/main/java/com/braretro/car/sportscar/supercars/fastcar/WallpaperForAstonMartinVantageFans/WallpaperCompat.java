package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * The ways a photo can become the wallpaper beside the "Set as" chooser. Amazon's Fire devices
 * ship no gallery that takes ACTION_ATTACH_DATA, but their launcher answers ACTION_SET_WALLPAPER.
 */
public final class WallpaperCompat {
    private WallpaperCompat() {}

    private static boolean isAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean supportsAttachData() {
        return !isAmazonDevice();
    }

    public static boolean hasAlternativeSetter() {
        return isAmazonDevice();
    }

    /**
     * Opens the system's wallpaper picker, where the user picks the saved copy.
     */
    public static void openAlternativeSetter(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
