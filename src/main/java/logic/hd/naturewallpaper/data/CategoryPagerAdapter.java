/*
 * Supplies the ViewPager with a newly built category fragment for each tab position from 0 to 10,
 * while the caller decides how many tabs there are. As a FragmentStatePagerAdapter, it is asked by
 * getItem only when a page has no live fragment. It can destroy pages away from the current one
 * and keep only their saved state, so one tab's fragment may be built many times in a session.
 */
package logic.hd.naturewallpaper.data;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import logic.hd.naturewallpaper.fragmentTab.BeachCat;
import logic.hd.naturewallpaper.fragmentTab.CloudCat;
import logic.hd.naturewallpaper.fragmentTab.FlowerCat;
import logic.hd.naturewallpaper.fragmentTab.ForestCat;
import logic.hd.naturewallpaper.fragmentTab.LandscapeCat;
import logic.hd.naturewallpaper.fragmentTab.LatestCat;
import logic.hd.naturewallpaper.fragmentTab.MeadowsCat;
import logic.hd.naturewallpaper.fragmentTab.Mountain;
import logic.hd.naturewallpaper.fragmentTab.SkyCat;
import logic.hd.naturewallpaper.fragmentTab.SunsetCat;
import logic.hd.naturewallpaper.fragmentTab.WaterFall;

/**
 * Maps each tab position to its wallpaper category fragment.
 */
public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Number of tabs reported to the pager, set once in the constructor.
     */
    int pageCount;

    public CategoryPagerAdapter(FragmentManager fm,int pageCount) {
        super(fm);
        this.pageCount=pageCount;

    }


    @Override
    public final int getCount() {
        // The pager only asks for positions 0 to pageCount - 1. getItem has cases for 0 to 10, so
        // a pageCount of 11 reaches every fragment, and a position above 10 gets null.
        return pageCount;
    }

    @Override
    public final Fragment getItem(int position) {
        // Each call builds a fresh instance, and this adapter keeps no reference to it; the pager
        // holds it.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new LatestCat();
                break;
            case 1:
                fragment = new CloudCat();
                break;
            case 2:
                fragment = new FlowerCat();
                break;
            case 3:
                fragment = new WaterFall();
                break;
            case 4:
                fragment = new SunsetCat();
                break;
            case 5:
                fragment = new SkyCat();
                break;
            case 6:
                fragment = new Mountain();
                break;
            case 7:
                fragment = new BeachCat();
                break;
            case 8:
                fragment = new LandscapeCat();
                break;
            case 9:
                fragment = new ForestCat();
                break;
            case 10:
                fragment = new MeadowsCat();
                break;
        }

        return fragment;
    }
}
