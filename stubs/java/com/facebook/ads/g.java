package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook ad SDK's interstitial ad: no network and no real ad. Loading tells the
 * listener later, on the main looper, that it loaded; showing does nothing.
 */
public class g {
    public h a;

    public g(Context context, String placementId) {
    }

    /**
     * Loads the ad.
     */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (a != null) {
                    a.b();
                }
            }
        });
    }

    /**
     * Shows the ad.
     */
    public void b() {
    }
}
