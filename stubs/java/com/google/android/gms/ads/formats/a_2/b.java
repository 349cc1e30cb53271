package com.google.android.gms.ads.formats.a_2;

/**
 * Stand-in for the Google ads SDK's native ad image type; only the type is used.
 */
public abstract class b {
}
