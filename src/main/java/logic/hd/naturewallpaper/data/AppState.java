/*
 * Process-wide static fields that the tab fragments, the full view and the click counting read and
 * write directly; no instance is ever made.
 */
package logic.hd.naturewallpaper.data;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;

/**
 * State shared by the screens for the life of the process. Each tab keeps its fetched titles (the
 * wallpaper URLs) here, and its fetch state: 1 until it starts a fetch, then 2; it goes back to 1
 * when the tab is offline or the fetch fails, so only a successful fetch is never repeated. The
 * full view pages through the list of the selected category (category<N>Urls is tab N's list).
 */
public final class AppState {
    /**
     * Index 0 to 10 of the tab whose list and tapped position the full view uses.
     */
    public static int selectedCategory;
    public static int fullViewCount;

    // Clicks counted towards an interstitial.
    public static int adClickCount;
    /**
     * Counts grid clicks; in the mountain tab it runs 1, 2, 3, and the fourth click starts it over
     * at 1.
     */
    public static int clickCount;
    public static int interstitialCounter;

    public static final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    public static final ArrayList<NativeAd> loadedNativeAds = new ArrayList<>();

    /**
     * Whether a name ends in State or Loaded, the field holds the same fetch state. Tests reset
     * these to 1 by that suffix, and every other int to 0.
     */
    public static int latestLoaded = 1;
    public static int cloudState = 1;
    public static int flowerState = 1;
    public static int waterfallState = 1;
    public static int sunsetLoaded = 1;
    public static int skyLoaded = 1;
    public static int mountainLoaded = 1;
    public static int beachState = 1;
    public static int landscapeState = 1;
    public static int forestState = 1;
    public static int meadowLoaded = 1;

    /**
     * The fetches fill these lists. WaterFall passes its list straight to its adapter, so a later
     * view shows what an earlier one loaded.
     */
    public static final ArrayList<String> latestTitles = new ArrayList<>();
    public static final ArrayList<String> cloudTitles = new ArrayList<>();
    public static final ArrayList<String> flowerTitles = new ArrayList<>();
    public static final ArrayList<String> waterfallTitles = new ArrayList<>();
    public static final ArrayList<String> sunsetTitles = new ArrayList<>();
    public static final ArrayList<String> skyTitles = new ArrayList<>();
    public static final ArrayList<String> mountainTitles = new ArrayList<>();
    public static final ArrayList<String> beachTitles = new ArrayList<>();
    public static final ArrayList<String> landscapeTitles = new ArrayList<>();
    public static final ArrayList<String> forestTitles = new ArrayList<>();
    public static final ArrayList<String> meadowTitles = new ArrayList<>();

    /**
     * Each categoryNUrls holds the same list object as the titles list beside it, not a copy, so
     * both names always show the same entries.
     */
    public static final ArrayList<String> category0Urls = latestTitles;
    public static final ArrayList<String> category1Urls = cloudTitles;
    public static final ArrayList<String> category2Urls = flowerTitles;
    public static final ArrayList<String> category3Urls = waterfallTitles;
    public static final ArrayList<String> category4Urls = sunsetTitles;
    public static final ArrayList<String> category5Urls = skyTitles;
    public static final ArrayList<String> category6Urls = mountainTitles;
    public static final ArrayList<String> category7Urls = beachTitles;
    public static final ArrayList<String> category8Urls = landscapeTitles;
    public static final ArrayList<String> category9Urls = forestTitles;
    public static final ArrayList<String> category10Urls = meadowTitles;

    // The position each tab's adapter records when a wallpaper is tapped, tab 0 first.
    public static int selectedWallpaperPosition;
    public static int facebookWallpaperPosition;
    public static int selectedPosition;
    public static int selectedWallpaper;
    public static int adListenerAdapterPosition;
    public static int listPosition;
    public static int gridPosition;
    public static int wallpaperPosition;
    public static int facebookSelectedPosition;
    public static int variantSelectedPosition;
    public static int selectedImagePosition;

    /**
     * Private, so the fields are only reached statically.
     */
    private AppState() {
    }
}
