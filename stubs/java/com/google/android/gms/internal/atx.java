package com.google.android.gms.internal;

/**
 * Stand-in for the Google library's video controller type; only the type is used.
 */
public abstract class atx {
}
