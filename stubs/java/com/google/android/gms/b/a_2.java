package com.google.android.gms.b;

/**
 * Stand-in for the Google library's listener that is told when a task completes.
 */
public interface a_2<TResult> {
    void a(e<TResult> task);
}
