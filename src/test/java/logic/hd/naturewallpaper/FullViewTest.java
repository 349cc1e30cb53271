/*
 * Checks that the full view pages through the list of AppState.selectedCategory and opens at the
 * position that tab's adapter recorded. Also checks that the rating dialog stops appearing once a
 * rating is given.
 */
package logic.hd.naturewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import logic.hd.naturewallpaper.activity.NatureViewActivity;
import logic.hd.naturewallpaper.data.AppState;

/**
 * The joins and rules that the full view rests on.
 */
public class FullViewTest extends AppTestBase {
    /**
     * The field in which tab N's adapter records the tapped position.
     */
    private static final String[] POSITIONS = {"selectedWallpaperPosition", "facebookWallpaperPosition",
            "selectedPosition", "selectedWallpaper", "adListenerAdapterPosition", "listPosition", "gridPosition",
            "wallpaperPosition", "facebookSelectedPosition", "variantSelectedPosition", "selectedImagePosition"};
    /**
     * Tab N's titles field, in the same order as POSITIONS.
     */
    private static final String[] TITLES = {"latestTitles", "cloudTitles", "flowerTitles", "waterfallTitles",
            "sunsetTitles", "skyTitles", "mountainTitles", "beachTitles", "landscapeTitles", "forestTitles",
            "meadowTitles"};

    @Test
    public void theFullViewOpensAtTheTappedPositionOfTheSelectedCategory() throws Exception {
        // Lists filled in earlier rounds stay filled, but each round fills a different list, so
        // each holds exactly three titles.
        for (int category = 0; category < POSITIONS.length; category++) {
            AppState.selectedCategory = category;
            @SuppressWarnings("unchecked")
            List<String> titles = (List<String>) AppState.class.getField(TITLES[category]).get(null);
            titles.add("http://wallpapers.example/a.png");
            titles.add("http://wallpapers.example/b.png");
            titles.add("http://wallpapers.example/c.png");
            // Position 2 is the third title, so the pager must open on its last page.
            AppState.class.getField(POSITIONS[category]).setInt(null, 2);
            NatureViewActivity view = Robolectric.buildActivity(NatureViewActivity.class).setup().get();
            ViewPager pages = view.findViewById(R.id.displayimage);
            // The message names the field, so a failure shows which category broke.
            assertEquals(TITLES[category], 3, pages.getAdapter().getCount());
            assertEquals(POSITIONS[category], 2, pages.getCurrentItem());
        }
    }

    @Test
    public void onceRatedTheRatingDialogNoLongerShows() {
        // Two titles give the pager a page 1 to move to. selectedCategory is 0 after the reset, so
        // the latest list is used.
        AppState.latestTitles.add("http://wallpapers.example/a.png");
        AppState.latestTitles.add("http://wallpapers.example/b.png");
        NatureViewActivity view = Robolectric.buildActivity(NatureViewActivity.class).setup().get();
        // The first tap on share brings up the rating dialog.
        view.findViewById(R.id.share_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) shadowOf(dialog).getView()).setRating(5);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewPager) view.findViewById(R.id.displayimage)).setCurrentItem(1);
        view.findViewById(R.id.share_btn).performClick();
        // No newer dialog was made and the first one stays hidden, so the second tap showed
        // nothing.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(dialog.isShowing());
    }
}
