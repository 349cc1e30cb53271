package com.facebook.ads;

/**
 * Stand-in for the Facebook ad SDK's interstitial ad listener.
 */
public interface InterstitialAdListener extends AdListener {
}
