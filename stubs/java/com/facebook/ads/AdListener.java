package com.facebook.ads;

/**
 * Stand-in for the Facebook ad SDK's ad listener.
 */
public interface AdListener {
    /**
     * Takes no ad argument, unlike the SDK's onAdLoaded(Ad); the SDK's listener also has onError
     * and onAdClicked.
     */
    void onAdLoaded();
}
