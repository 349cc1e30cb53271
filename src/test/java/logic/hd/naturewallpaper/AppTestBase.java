/*
 * Gives each app test fresh static state and its own served folder. Before each test it resets
 * AppState and starts the host on a new temporary folder; after the test it stops the host. Tests
 * write feeds and images into that folder with feed and image, then poll with waitFor.
 */
package logic.hd.naturewallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import logic.hd.naturewallpaper.data.AppState;
import wallpaperhost.WallpaperHost;

/**
 * Runs the app under Robolectric with fresh AppState, and the wallpaper host stand-in serving a
 * folder that each test fills with its own feeds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected WallpaperHost host;

    @Before
    public void startHost() throws Exception {
        resetAppState();
        host = WallpaperHost.start(folder.getRoot());
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /**
     * Writes a feed at /NatureWallpaper/json/NAME.json whose entries are the given JSON objects
     * (or other JSON values), and an image for each "img:" title in them.
     */
    protected void feed(String name, String... entries) throws Exception {
        // Entries are joined with commas inside brackets; no entries gives the empty array [].
        File json = new File(folder.getRoot(), "NatureWallpaper/json/" + name + ".json");
        json.getParentFile().mkdirs();
        Files.write(json.toPath(), ("[" + String.join(",", entries) + "]").getBytes("UTF-8"));
    }

    /**
     * A feed entry whose title is an image served by the host under IMAGE.
     */
    protected String image(String image) throws Exception {
        File png = new File(folder.getRoot(), "NatureWallpaper/images/" + image);
        png.getParentFile().mkdirs();
        // Every image is a copy of the same sample. Files.copy throws if the name was already used
        // in this test.
        Files.copy(new File("stubs/wallpaper-host/NatureWallpaper/images/1.png").toPath(), png.toPath());
        return "{\"title\": \"http://wallpapers.example/NatureWallpaper/images/" + image + "\"}";
    }

    /**
     * Runs the main looper, letting background work (Volley, Glide) finish, until the condition
     * holds; fails after about five seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // About five seconds in all: 100 rounds of idle, then a 50 ms sleep. The condition is
        // checked before each sleep, so a condition that already holds returns at once.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        // One last check after the final sleep, which fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    private static void resetAppState() throws Exception {
        // getFields sees only public fields, and every AppState field is public.
        for (Field field : AppState.class.getFields()) {
            if (field.getType() == int.class) {
                String name = field.getName();
                // A name ending in State or Loaded restarts at 1, anything else at 0. Every other
                // final field is a list and is cleared; the categoryNUrls aliases get cleared
                // twice.
                field.setInt(null, name.endsWith("State") || name.endsWith("Loaded") ? 1 : 0);
            } else if (Modifier.isFinal(field.getModifiers())) {
                ((List<?>) field.get(null)).clear();
            }
        }
    }
}
