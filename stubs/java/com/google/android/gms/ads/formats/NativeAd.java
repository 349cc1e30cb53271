package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google ads SDK's native ad; only its image type is used.
 */
public abstract class NativeAd {
    /**
     * Declares nothing, unlike the SDK's Image, which declares getDrawable and getUri.
     */
    public abstract static class Image {
    }
}
