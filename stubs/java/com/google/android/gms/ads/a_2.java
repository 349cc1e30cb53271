package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads SDK's ad listener (also called AdListener).
 */
public abstract class a_2 {
    /**
     * An ad has loaded.
     */
    public void b() {
    }

    /**
     * The shown ad was closed.
     */
    public void c() {
    }
}
