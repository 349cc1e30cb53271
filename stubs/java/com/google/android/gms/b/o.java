package com.google.android.gms.b;

/**
 * Stand-in for the Google library's queued listener: told once that its task has completed.
 */
interface o<TResult> {
    void a(e<TResult> task);
}
