package com.google.android.gms.tasks;

/**
 * Stand-in for the Google library's listener that is told when a task succeeds.
 */
public interface OnSuccessListener<TResult> {
    /**
     * Takes no result, unlike the library's onSuccess(TResult).
     */
    void onSuccess();
}
