package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

/**
 * Playback of the audio service, of which only the reported states are used here.
 */
public final class AudioPlayback {
    private AudioPlayback() {}

    public enum State {
        Preparing,
        Playing,
        Paused,
        Stopped
    }
}
