package com.google.android.gms.tasks;

/**
 * Stand-in for the Google library's listener that is told when a task completes.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
