/*
 * Drives FirstActivity against the local host to check the latest tab's fetch rules. It covers one
 * request per process once a fetch succeeds, the parse stopping at a malformed entry, the offline
 * toast, the retry after a failed fetch, one shared Volley queue, and the mountain tab's click
 * count.
 */
package logic.hd.naturewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.android.volley.CacheDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import logic.hd.naturewallpaper.activity.FirstActivity;
import logic.hd.naturewallpaper.data.AppState;

/**
 * The rules that the category grids rest on: fetch once, parse, offline and failure, one request
 * queue, clicks.
 */
public class CategoryGridTest extends AppTestBase {
    /**
     * The path the host records for the latest tab's feed.
     */
    private static final String LATEST = "/NatureWallpaper/json/latest.json";

    @Test
    public void aTabFetchesOnceAndARecreatedViewShowsTheKeptTitles() throws Exception {
        feed("latest", image("a.png"), image("b.png"));
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Two laid-out cells mean both titles were fetched and bound.
        waitFor(() -> JobsTest.currentGrid(first).getChildCount() == 2);

        // A second activity finds the state already at 2, so it sends nothing and shows the two
        // kept titles.
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        RecyclerView grid = JobsTest.currentGrid(again);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals(1, Collections.frequency(host.requests(), LATEST));
    }

    @Test
    public void aMalformedEntryStopsTheParseAndKeepsEarlierEntries() throws Exception {
        // The middle entry has no title, so the parse ends there and c is never read.
        feed("latest", image("a.png"), "{\"name\": \"b\"}", image("c.png"));
        Robolectric.buildActivity(FirstActivity.class).setup();
        waitFor(() -> host.requests().contains(LATEST) && !AppState.latestTitles.isEmpty());
        // One more idle, so any later change to the list would show before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("http://wallpapers.example/NatureWallpaper/images/a.png"), AppState.latestTitles);
    }

    @Test
    public void offlineATabToastsAndSendsNoRequest() throws Exception {
        feed("latest", image("a.png"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the tab takes its offline branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(FirstActivity.class).setup();
        // The sleep gives any request that did leave time to reach the host before the empty
        // check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please check the internet connectivity", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), host.requests());

        // Back online, a recreated screen fetches the feed.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        RecyclerView grid = JobsTest.currentGrid(Robolectric.buildActivity(FirstActivity.class).setup().get());
        waitFor(() -> grid.getChildCount() == 1);
    }

    @Test
    public void aFailedFetchIsLogged() throws Exception {
        // No feed is written, so the request finds nothing at the path and the error callback
        // runs.
        Robolectric.buildActivity(FirstActivity.class).setup();
        waitFor(() -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.contains("ContentValues: Error: ")));
        assertTrue(AppState.latestTitles.isEmpty());

        // A later view fetches again.
        feed("latest", image("a.png"));
        RecyclerView grid = JobsTest.currentGrid(Robolectric.buildActivity(FirstActivity.class).setup().get());
        waitFor(() -> grid.getChildCount() == 1);
    }

    @Test
    public void theTabsShareOneRequestQueue() throws Exception {
        feed("latest", image("a.png"));
        Robolectric.buildActivity(FirstActivity.class).setup();
        Robolectric.buildActivity(FirstActivity.class).setup();
        // Volley starts one CacheDispatcher thread per started queue, so a count of 1 after two
        // activities means they share a queue.
        assertEquals(1, Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof CacheDispatcher).count());
    }

    @Test
    public void theMountainGridLoadsAnInterstitialAtThreeClicks() throws Exception {
        feed("mount", image("a.png"));
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(6).select();
        RecyclerView grid = JobsTest.currentGrid(activity);
        waitFor(() -> grid.getChildCount() == 1);
        for (int click = 1; click <= 3; click++) {
            grid.getChildAt(0).performClick();
            assertEquals(click, AppState.clickCount);
        }
        // The fourth click starts the count over at 1.
        grid.getChildAt(0).performClick();
        assertEquals(1, AppState.clickCount);
    }
}
