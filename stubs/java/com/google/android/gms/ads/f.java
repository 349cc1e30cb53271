package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google ads SDK's interstitial ad (also called InterstitialAd): no network and
 * no real ad. Loading marks it loaded and tells the listener later, on the main looper; showing
 * does nothing.
 */
public class f {
    /**
     * Whether the ad has loaded.
     */
    public final State a = new State();
    private a_2 listener;

    public f(Context context) {
    }

    /**
     * Sets the ad unit id.
     */
    public void a(String adUnitId) {
    }

    /**
     * Loads an ad.
     */
    public void a(c request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a.loaded = true;
                if (listener != null) {
                    listener.b();
                }
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /**
     * Shows the ad.
     */
    public void a() {
    }

    public static final class State {
        private boolean loaded;

        /**
         * True once an ad has loaded.
         */
        public boolean a() {
            return this.loaded;
        }
    }
}
