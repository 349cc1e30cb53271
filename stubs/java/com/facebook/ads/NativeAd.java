package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the Facebook ad SDK's native ad under its full name; j does the work.
 */
public class NativeAd extends j {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View adView, List<View> clickableViews) {
        a(adView, clickableViews);
    }

    public static void downloadAndDisplayImage(String image, ImageView view) {
        a(image, view);
    }
}
