package com.google.android.gms.b;

/**
 * Stand-in for the Google library's unchecked exception that carries a failed task's exception.
 */
public final class d extends RuntimeException {
    public d(Throwable cause) {
        super(cause);
    }
}
