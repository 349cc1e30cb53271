package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads SDK's video controller type; only the type is used.
 */
public abstract class VideoController {
}
