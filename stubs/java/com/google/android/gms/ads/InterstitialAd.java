package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google ads SDK's interstitial ad under its full name; f does the work.
 */
public class InterstitialAd extends f {
    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void setAdListener(AdListener listener) {
        a(listener);
    }
}
