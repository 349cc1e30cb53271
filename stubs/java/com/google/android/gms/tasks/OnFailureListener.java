package com.google.android.gms.tasks;

/**
 * Stand-in for the Google library's listener that is told when a task fails.
 */
public interface OnFailureListener {
    /**
     * Takes no exception, unlike the library's onFailure(Exception).
     */
    void onFailure();
}
