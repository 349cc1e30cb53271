package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the Facebook ad SDK's native ad (also called NativeAd): no network and no real ad.
 * Loading tells the listener later, on the main looper, that it loaded; the ad then holds plain
 * placeholder texts and no image.
 */
public class j {
    public b a;
    private boolean loaded;

    public j(Context context, String placementId) {
    }

    /**
     * Loads the ad.
     */
    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (a != null) {
                    a.b();
                }
            }
        });
    }

    /**
     * True once the ad has loaded.
     */
    public boolean c() {
        return loaded;
    }

    /**
     * Unregisters the views given to a(View, List); the stand-in registers none.
     */
    public void s() {
    }

    /**
     * The icon image: the stand-in has none.
     */
    public String d() {
        return null;
    }

    public String f() {
        return loaded ? "Sponsored" : null;
    }

    public String g() {
        return loaded ? "An ad would show here." : null;
    }

    public String h() {
        return loaded ? "Learn more" : null;
    }

    public String i() {
        return loaded ? "Ad" : null;
    }

    /**
     * Registers the views that open the ad when clicked; the stand-in opens nothing.
     */
    public void a(View adView, List<View> clickableViews) {
    }

    /**
     * Shows the image in the view; the stand-in's ads have none.
     */
    public static void a(String image, ImageView view) {
    }
}
