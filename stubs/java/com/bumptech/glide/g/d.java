package com.bumptech.glide.g;

/**
 * The shortened name under which the app writes Glide's request listener (see e_2).
 */
public interface d<T, R> {
    /**
     * The load has ended; true means the listener handled the result itself.
     */
    boolean a();
}
