package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

/**
 * Told the adapter position of a tapped grid entry.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
