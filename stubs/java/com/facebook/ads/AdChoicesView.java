package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook ad SDK's AdChoices icon of a native ad; it holds nothing and takes no room.
 */
public class AdChoicesView extends FrameLayout {
    /**
     * Shows no AdChoices icon, unlike the SDK's view.
     */
    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }
}
