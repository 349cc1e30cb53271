package com.facebook.ads;

/**
 * Stand-in for the Facebook ad SDK's native ad listener.
 */
public interface b {
    /**
     * The ad has loaded.
     */
    void b();
}
