package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads SDK's ad listener.
 */
public abstract class AdListener {
    /**
     * The SDK's listener also has onAdFailedToLoad and onAdOpened; this stub has neither.
     */
    public void onAdLoaded() {
    }

    /**
     * The shown ad was closed.
     */
    public void onAdClosed() {
    }
}
