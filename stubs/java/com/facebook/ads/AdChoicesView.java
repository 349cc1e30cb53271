package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Facebook ad SDK's AdChoices icon of a native ad; it shows nothing.
 */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, j nativeAd) {
        super(context);
    }
}
