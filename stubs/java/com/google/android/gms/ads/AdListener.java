package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads SDK's ad listener under its full name.
 */
public abstract class AdListener extends a_2 {
}
