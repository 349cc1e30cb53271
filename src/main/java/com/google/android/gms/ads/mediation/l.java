/*
 * Declares an interface whose one method, getVideoController, returns an atx.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.atx;

public interface l {
    atx getVideoController();
}
