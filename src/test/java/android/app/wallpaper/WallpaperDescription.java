package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods; SDK 35
 * lacks it, and WallpaperManager then fails to load. This empty class lets it load; nothing uses it.
 */
public final class WallpaperDescription {
}
