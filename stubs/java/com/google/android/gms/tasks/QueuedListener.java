package com.google.android.gms.tasks;

/**
 * Stand-in for the Google library's queued listener: told once that its task has completed.
 */
interface QueuedListener<TResult> {
    void onComplete(Task<TResult> task);
}
