/*
 * Drives the app through Robolectric with one test for each user job. The jobs are: the splash
 * leading to the start screen, the start screen's ad and cache cleanup, the category tabs, each
 * tab's feed and grid, opening the full view, setting a wallpaper, and rating. The base class's
 * feed, image, host and waitFor serve the feeds and images and report which paths were requested.
 * Tests share the static AppState: they read the selected category and title lists from it, and
 * they fill it directly before building NatureViewActivity. The main looper runs only where idle
 * or idleFor is called, so posted work runs only at those points, such as the stub ads'
 * onAdLoaded.
 */
package logic.hd.naturewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import logic.hd.naturewallpaper.activity.FirstActivity;
import logic.hd.naturewallpaper.activity.NatureViewActivity;
import logic.hd.naturewallpaper.activity.StartAcitivity;
import logic.hd.naturewallpaper.data.AppState;

/**
 * One test for each job the app offers, through the app's own classes as it joins them.
 */
public class JobsTest extends AppTestBase {

    @Test
    public void splashShowsKenBurnsImageThenOpensStartScreen() throws Exception {
        // Takes the launcher activity from the package's launch intent instead of naming a class,
        // so the test follows whatever the manifest marks as the entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertNotNull(((KenBurnsView) splash.findViewById(R.id.image)).getDrawable());

        // The two steps pin the splash delay. At 4900 ms the splash is still open, and after 100
        // ms more it has finished, so the delay lies above 4900 and at most 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        assertEquals(StartAcitivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void startScreenShowsNativeAdOpensCategoriesAndDeletesCacheOnDestroy() throws Exception {
        ActivityController<StartAcitivity> controller = Robolectric.buildActivity(StartAcitivity.class).setup();
        StartAcitivity start = controller.get();
        // Runs work posted to the main looper during setup, such as the stub NativeAd's
        // onAdLoaded, so the native ad container has its one child when checked.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout ads = start.findViewById(R.id.native_ad_container);
        assertEquals(1, ads.getChildCount());
        View button = start.findViewById(R.id.start);
        // With the 360x640 dp qualifier, the start button's bottom edge (its top y in the window
        // plus its height) may not pass the decor view's height, so the whole button is on screen.
        int[] at = new int[2];
        button.getLocationInWindow(at);
        assertTrue(button.getHeight() > 0);
        assertTrue(at[1] + button.getHeight() <= start.getWindow().getDecorView().getHeight());

        button.performClick();
        assertEquals(FirstActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        File cache = start.getCacheDir();
        // Puts a file in the cache directory first. Asserting afterwards that the directory itself
        // no longer exists checks that destroy removes the whole cache, not just an empty one.
        assertTrue(new File(cache, "image").createNewFile());
        controller.pause().stop().destroy();
        assertFalse(cache.exists());
    }

    @Test
    public void categoryScreenShowsElevenTabsAndSelectingOneShowsItsPage() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] names = {"Latest", "Clouds", "Flowers", "WaterFall", "Sunset", "Sky", "Mountain", "Beach",
                "Landscape", "Forest", "Meadows"};
        assertEquals(names.length, tabs.getTabCount());
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(names.length, pager.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText());
        }

        // Index 6 is "Mountain". Selecting it must both move the pager and store 6 in
        // AppState.selectedCategory, which the full view later uses to choose its list.
        tabs.getTabAt(6).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, pager.getCurrentItem());
        assertEquals(6, AppState.selectedCategory);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachTabFetchesItsFeedOnceAndShowsTheImagesInTwoColumns() throws Exception {
        // The feed file names, in tab order. They are used exactly as the app requests them and do
        // not all match the tab titles.
        String[] feeds = {"latest", "clouds", "flower", "waterfall", "sunsat", "sky", "mount", "beach", "landscape",
                "forest", "meadow"};
        for (String name : feeds) {
            // Each feed gets eight images, name0.png to name7.png, so every tab has enough images
            // to reach the ad slot.
            String[] entries = new String[8];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = image(name + i + ".png");
            }
            feed(name, entries);
        }
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int tab = 0; tab < feeds.length; tab++) {
            tabs.getTabAt(tab).select();
            final String feed = "/NatureWallpaper/json/" + feeds[tab] + ".json";
            final String firstImage = "/NatureWallpaper/images/" + feeds[tab] + "0.png";
            // A request for the first image shows that the feed was fetched and parsed and that
            // the grid began loading images.
            waitFor(() -> host.requests().contains(firstImage));
            RecyclerView grid = currentGrid(activity);
            // The first cell's progress bar turns GONE once its image has loaded; the drawable
            // check below depends on this wait.
            waitFor(() -> {
                View progress = grid.getChildAt(0).findViewById(R.id.progressBar);
                return progress.getVisibility() == View.GONE;
            });
            // Counts all requests made so far for this tab's feed path. Since each tab is selected
            // only once, a count of 1 shows the feed was not fetched twice.
            assertEquals(feeds[tab], 1, host.requests().stream().filter(feed::equals).count());
            // Eight images plus one ad cell give 9 items. View type 0 at positions 0 and 5 and
            // type 1 at position 6 place the ad right after the first six images.
            assertEquals(9, grid.getAdapter().getItemCount());
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.wall_item)).getDrawable());
            assertEquals(0, grid.getAdapter().getItemViewType(0));
            assertEquals(0, grid.getAdapter().getItemViewType(5));
            assertEquals(1, grid.getAdapter().getItemViewType(6));
            grid.scrollToPosition(6);
            // Scrolling and idling for two seconds lets the ad cell bind and the stub ad's posted
            // onAdLoaded run, after which its title reads "Sponsored".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            TextView title = grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.native_ad_title);
            assertEquals("Sponsored", title.getText().toString());
            assertTrue(feeds[tab], title.getWidth() > 0);
            // The ad cell comes in addition: the next cell shows the seventh image and opens it.
            final String seventhImage = "/NatureWallpaper/images/" + feeds[tab] + "6.png";
            waitFor(() -> host.requests().contains(seventhImage));
            // Adapter position 7 holds the seventh image (feed index 6) because the ad cell at 6
            // shifts later images by one. The full view therefore has to open on page 6, not 7.
            grid.findViewHolderForAdapterPosition(7).itemView.performClick();
            NatureViewActivity view = Robolectric.buildActivity(NatureViewActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(6, ((ViewPager) view.findViewById(R.id.displayimage)).getCurrentItem());
            // Only the beach tab's grid is expected to carry a layout animation; every other tab
            // must have none.
            assertEquals(feeds[tab].equals("beach"), grid.getLayoutAnimation() != null);
        }
        // Entry 6 of AppState.meadowTitles is meadow6.png, so the stored list follows feed order
        // with no slot for the ad, and it holds full URLs.
        assertEquals("http://wallpapers.example/NatureWallpaper/images/meadow6.png", AppState.meadowTitles.get(6));
    }

    @Test
    public void tappingAnImageOpensTheFullViewOnIt() throws Exception {
        // With only two images no ad cell appears, which is why the grid has exactly two children.
        // Child 1 is the second image, and the full view opens on page 1 of 2.
        feed("clouds", image("a.png"), image("b.png"));
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> currentGrid(activity).getChildCount() == 2);

        currentGrid(activity).getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NatureViewActivity.class.getName(), next.getComponent().getClassName());
        NatureViewActivity view = Robolectric.buildActivity(NatureViewActivity.class, next).setup().get();
        ViewPager pages = view.findViewById(R.id.displayimage);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void fullViewPagesThroughTheCategoryWithProgressUntilAnImageLoads() throws Exception {
        // Category 7 is "Beach", so the full view pages through beachTitles, and wallpaperPosition
        // 1 picks the start page. Only create() runs at first, so the progress dialog can be seen
        // showing before start and resume.
        AppState.selectedCategory = 7;
        twoImages(AppState.beachTitles);
        AppState.wallpaperPosition = 1;
        ActivityController<NatureViewActivity> controller = Robolectric.buildActivity(NatureViewActivity.class).create();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.start().resume().visible();
        ViewPager pages = controller.get().findViewById(R.id.displayimage);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // The progress dialog must close once the current page's image has loaded.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void setAsWallpaperSetsThePageAndShowsTheDoneStateUntilThePageChanges() throws Exception {
        NatureViewActivity view = fullViewOfTwoImages();
        LinearLayout button = view.findViewById(R.id.share_btn);
        View finalMessage = view.findViewById(R.id.finalMessage);

        // The done state has three parts: finalMessage is visible, the button's second child is
        // GONE, and the button stops taking clicks. The steps after this check that turning the
        // page undoes all three.
        button.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(view)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(View.VISIBLE, finalMessage.getVisibility());
        assertEquals(View.GONE, button.getChildAt(1).getVisibility());
        assertFalse(button.isClickable());

        ((ViewPager) view.findViewById(R.id.displayimage)).setCurrentItem(1);
        assertEquals(View.GONE, finalMessage.getVisibility());
        assertEquals(View.VISIBLE, button.getChildAt(1).getVisibility());
        assertTrue(button.isClickable());
    }

    @Test
    public void ratingAboveThresholdOpensStorePageAndLowRatingSendsFeedback() throws Exception {
        NatureViewActivity view = fullViewOfTwoImages();
        view.findViewById(R.id.share_btn).performClick();
        // Rating 4 leads to the store page and rating 2 leads to mail, so RateDialog's
        // ratingThreshold must be 2 or 3 (4 > threshold and 2 <= threshold).
        rate(4);
        Intent store = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=logic.hd.wallpaper"), store.getData());

        // Clears the "rate_dialog" preferences, where RateDialog stores "disabled" after a rating,
        // so the second click starts with no stored rating.
        view.getSharedPreferences("rate_dialog", 0).edit().clear().commit();
        ((ViewPager) view.findViewById(R.id.displayimage)).setCurrentItem(1);
        view.findViewById(R.id.share_btn).performClick();
        rate(2);
        Intent mail = shadowOf(view.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:support@mail.example"), mail.getData());
        assertEquals("We Will Try to give best results..", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills in the latest alert dialog, whose view is the RatingBar that RateDialog.build sets. It
     * sets the stars and presses the positive button, then idles so that work posted by the
     * listeners runs before the caller checks intents and toasts.
     */
    private static void rate(int stars) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) shadowOf(dialog).getView()).setRating(stars);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NatureViewActivity fullViewOfTwoImages() throws Exception {
        // Uses category 0 ("Latest") with two images and waits until the progress dialog closes,
        // so the first page's image has loaded before the caller acts.
        AppState.selectedCategory = 0;
        twoImages(AppState.latestTitles);
        NatureViewActivity view = Robolectric.buildActivity(NatureViewActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return view;
    }

    /**
     * For each name, image serves the file and its full URL is appended to the given AppState
     * list, the same form the feeds produce.
     */
    private void twoImages(List<String> titles) throws Exception {
        for (String name : new String[] {"one.png", "two.png"}) {
            image(name);
            titles.add("http://wallpapers.example/NatureWallpaper/images/" + name);
        }
    }

    /**
     * The grid of the tab that the category screen shows.
     */
    static RecyclerView currentGrid(FirstActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The fragment returned by getItem is used only for its class. The live page is the
        // attached fragment of that class, so each page is assumed to have its own fragment class;
        // otherwise the first attached match would be returned.
        Class<?> type = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getClass();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView();
            }
        }
        // Reached when no attached fragment matches, for example when the pager has not yet
        // created the current page.
        throw new AssertionError("no page " + pager.getCurrentItem());
    }
}
