package com.google.android.gms.b;

/**
 * Stand-in for the Google library's listener that is told when a task fails.
 */
public interface b {
    void a();
}
