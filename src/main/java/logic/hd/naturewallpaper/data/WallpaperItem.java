/*
 * Holds one wallpaper entry's title as parsed from the category JSON.
 */
package logic.hd.naturewallpaper.data;

public final class WallpaperItem {
    public String title;
}
