package android.app.wallpaper;

/**
 * Stand-in for Android 16's class, which android-all 15 lacks: Robolectric 4.18.1's
 * ShadowWallpaperManager names it in its methods and cannot load without it on SDK 35.
 */
public final class WallpaperDescription {
}
