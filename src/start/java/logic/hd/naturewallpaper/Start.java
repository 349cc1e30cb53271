/*
 * Drives a full launch under Robolectric against a local wallpaper host, printing each step
 * instead of asserting, so its output shows how far the app gets.
 */
package logic.hd.naturewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import wallpaperhost.WallpaperHost;

/**
 * Starts the app as its users do, in its host Robolectric (`mvn -B test -Pstart`): the wallpaper
 * host stand-in serves the sample feeds of stubs/wallpaper-host, the launcher activity starts, the
 * splash passes, Start is tapped, and what the category screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Serves the sample feeds kept in stubs/wallpaper-host; it is stopped in finally, even if
        // a step throws.
        WallpaperHost host = WallpaperHost.start(new File("stubs/wallpaper-host"));
        try {
            // The launcher intent comes from the package manager, as a home screen would get it.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = open(launch);
            System.out.println("Launched " + splash.getClass().getSimpleName());
            // Advances the main looper's clock by five seconds and runs whatever falls due, so the
            // splash can start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Activity start = open(shadowOf(splash).getNextStartedActivity());
            System.out.println("Splash finished: " + splash.isFinishing() + "; now "
                    + start.getClass().getSimpleName());
            start.findViewById(R.id.start).performClick();
            Activity categories = open(shadowOf(start).getNextStartedActivity());
            System.out.println("Tapped Start; now " + categories.getClass().getSimpleName());

            TabLayout tabs = categories.findViewById(R.id.tab_layout);
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                names.append(i == 0 ? "" : ", ").append(tabs.getTabAt(i).getText());
            }
            System.out.println(tabs.getTabCount() + " tabs: " + names);
            RecyclerView grid = categories.findViewById(R.id.recyclerview);
            // At most 100 rounds of idling the looper and sleeping 50 ms, about five seconds. It
            // leaves early once the first tab's adapter has items; the real sleep gives the fetch
            // thread time to answer.
            for (int i = 0; i < 100 && grid.getAdapter().getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Printed even when the grid is still empty; nothing here fails the run.
            System.out.println("First tab's grid: " + grid.getAdapter().getItemCount() + " cells, "
                    + grid.getChildCount() + " laid out; requests to the host: " + host.requests());
        } finally {
            host.stop();
        }
    }

    /**
     * Loads the class named by the intent's component and runs it through setup, so the returned
     * activity is created, started and resumed. asSubclass throws ClassCastException if that class
     * is not an Activity.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
