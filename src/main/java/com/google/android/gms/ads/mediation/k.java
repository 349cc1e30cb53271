/*
 * Holds public fields: strings, a list of NativeAd.Image and a single one, a Double, a
 * VideoController, an Object, two flags, and a Bundle made empty for each instance. a(View) does
 * nothing.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ak;

import java.util.List;

@ak
public class k {
    public String a;
    public List<com.google.android.gms.ads.formats.NativeAd.Image> b;
    public String c;
    public com.google.android.gms.ads.formats.NativeAd.Image d;
    public String e;
    public String f;
    public Double g;
    public String h;
    public String i;
    public com.google.android.gms.ads.VideoController j;
    public Object k;
    public Bundle l = new Bundle();
    public boolean m;
    public boolean n;

    public void a(View view) {
    }
}
