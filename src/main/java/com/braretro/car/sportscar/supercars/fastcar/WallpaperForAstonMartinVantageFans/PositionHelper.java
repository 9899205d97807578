package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.app.Activity;

/**
 * Reads the position that a screen was opened at, from the index_position extra.
 */
public final class PositionHelper {
    private PositionHelper() {}

    /**
     * Returns 0 when the screen was opened without the extra.
     */
    public static int getInitialPosition(Activity activity) {
        return activity.getIntent().getIntExtra("index_position", 0);
    }
}
