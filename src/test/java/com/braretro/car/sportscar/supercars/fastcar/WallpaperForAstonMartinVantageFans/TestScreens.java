package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

/**
 * Waits for the work that the screens hand to background threads.
 */
final class TestScreens {
    private TestScreens() {}

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; (i < 500) && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until every grid entry shows its thumbnail, and returns how many show one. */
    static int waitForThumbnails(final RecyclerView grid) throws InterruptedException {
        idleUntil(() -> countThumbnails(grid) == grid.getAdapter().getItemCount());
        return countThumbnails(grid);
    }

    static int countThumbnails(RecyclerView grid) {
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            if (thumbnail.getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }
}
