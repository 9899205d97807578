package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.os.Build;

/**
 * Checks of the device that the app runs on.
 */
public final class DeviceSupport {
    private DeviceSupport() {}

    /**
     * The first Kindle Fire's launcher shows no wallpaper, so setting one there is pointless.
     */
    public static boolean isWallpaperDisabled() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) && "Kindle Fire".equals(Build.MODEL);
    }
}
