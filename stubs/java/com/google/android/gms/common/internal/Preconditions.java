package com.google.android.gms.common.internal;

import android.os.Looper;

/**
 * Stand-in for the Google library's argument and state checks.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Throws IllegalStateException with the message when called on the main thread.
     */
    public static void checkNotMainThread(String message) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Throws NullPointerException with the message when the reference is null.
     */
    public static void checkNotNull(Object reference, String message) {
        // Returns nothing, unlike the library's checkNotNull, which hands back the reference it
        // checked.
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Throws IllegalStateException with the message when the state is false.
     */
    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
