/*
 * Pages through a fixed list of ImageViews, where each page's key object is the list's view
 * itself. The view is added to the container when its page is created and removed when it is
 * destroyed, so isViewFromObject can match by identity.
 */
package logic.hd.naturewallpaper.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
    private List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView(this.images.get(position));
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        ImageView view = this.images.get(position);
        viewGroup.addView(view);
        return view;
    }
}
