package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook ad SDK's view of a native ad's cover image; the stand-in's ads have
 * none, so it holds nothing and takes no room.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad, unlike the SDK's view, which shows the ad's media.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
