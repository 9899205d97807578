package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

/**
 * When InterstitialHelperBase runs the caller's action, as returned by getRunMode.
 */
public final class InterstitialRunMode {
    /** Before the ad is displayed. */
    public static final int BEFORE_SHOW = 0;
    /** Right after the ad is displayed. */
    public static final int AFTER_SHOW = 1;
    /** When the ad is closed. */
    public static final int ON_CLOSE = 2;
    /** When the ad is closed or the user leaves through it. */
    public static final int ON_CLOSE_OR_EXIT = 3;

    private InterstitialRunMode() {}
}
