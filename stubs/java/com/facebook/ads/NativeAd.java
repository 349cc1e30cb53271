package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the Facebook ad SDK's native ad: no network and no real ad. Loading tells the
 * listener later, on the main looper, that it loaded; the ad then holds plain placeholder texts
 * and no image.
 */
public class NativeAd {
    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never fails and uses no network, unlike the SDK, which may report onError. Here onAdLoaded
     * is always posted to the main looper.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Unregisters the views given to registerViewForInteraction; the stand-in registers none.
     */
    public void unregisterView() {
    }

    /**
     * The icon image: the stand-in has none.
     */
    public String getAdIcon() {
        return null;
    }

    public String getAdTitle() {
        return loaded ? "Sponsored" : null;
    }

    public String getAdBody() {
        return loaded ? "An ad would show here." : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Ad" : null;
    }

    /**
     * Registers the views that open the ad when clicked; the stand-in opens nothing.
     */
    public void registerViewForInteraction(View adView, List<View> clickableViews) {
    }

    /**
     * Shows the image in the view; the stand-in's ads have none.
     */
    public static void downloadAndDisplayImage(String image, ImageView view) {
    }
}
