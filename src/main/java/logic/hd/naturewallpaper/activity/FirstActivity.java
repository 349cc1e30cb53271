/*
 * Builds the full-screen main screen: a toolbar, eleven category tabs and a ViewPager that is
 * handed the tab count. Tabs and pages stay in step both ways. Swiping the pager selects the
 * matching tab. Selecting a tab moves the pager, writes the position to AppState.selectedCategory
 * and sets the toolbar title. Tab positions 0 to 10 are the key shared by the labels, the pages
 * and the title chain below.
 */
package logic.hd.naturewallpaper.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import logic.hd.naturewallpaper.R;
import logic.hd.naturewallpaper.data.AppState;
import logic.hd.naturewallpaper.data.CategoryPagerAdapter;

public class FirstActivity extends AppCompatActivity {
    TabLayout tabLayout;
    Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // Calling finish() after the superclass handler closes the activity even when that handler
        // used the back press another way, such as popping a fragment back stack entry.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and setContentView, so the window
        // already hides the status bar when the layout is first inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);

        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Each tab's position is its category index, so inserting or moving a label here shifts
        // the pager page and title it maps to.
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Latest"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Clouds"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Flowers"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("WaterFall"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Sunset"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Sky"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Mountain"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Beach"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Landscape"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Forest"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Meadows"));
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter receives the tab count, 11 here, so adding or removing a tab above changes
        // the number passed in.
        pager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount()));
        // This listener selects the tab for each swiped-to page, which runs the tab listener
        // below, so AppState.selectedCategory and the title also follow swipes.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));

        // The first tab becomes selected while it is added, before this listener is attached, so
        // neither the title nor AppState.selectedCategory is written here until another tab is
        // chosen.
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // The pager page and AppState.selectedCategory take the same tab value, so both
                // follow each selection.
                pager.setCurrentItem(tab.getPosition());
                AppState.selectedCategory = tab.getPosition();
                // Titles repeat the tab labels by position, e.g. position 4 gives "Sunset"; a
                // position above 10 leaves the title unchanged.
                if (tab.getPosition() == 0) {
                    FirstActivity.this.toolbar.setTitle("Latest");
                } else if (tab.getPosition() == 1) {
                    FirstActivity.this.toolbar.setTitle("Clouds");
                } else if (tab.getPosition() == 2) {
                    FirstActivity.this.toolbar.setTitle("Flowers");
                } else if (tab.getPosition() == 3) {
                    FirstActivity.this.toolbar.setTitle("WaterFall");
                } else if (tab.getPosition() == 4) {
                    FirstActivity.this.toolbar.setTitle("Sunset");
                } else if (tab.getPosition() == 5) {
                    FirstActivity.this.toolbar.setTitle("Sky");
                } else if (tab.getPosition() == 6) {
                    FirstActivity.this.toolbar.setTitle("Mountain");
                } else if (tab.getPosition() == 7) {
                    FirstActivity.this.toolbar.setTitle("Beach");
                } else if (tab.getPosition() == 8) {
                    FirstActivity.this.toolbar.setTitle("Landscape");
                } else if (tab.getPosition() == 9) {
                    FirstActivity.this.toolbar.setTitle("Forest");
                } else if (tab.getPosition() == 10) {
                    FirstActivity.this.toolbar.setTitle("Meadows");
                }
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
