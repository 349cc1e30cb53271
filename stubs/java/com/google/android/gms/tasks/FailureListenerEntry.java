package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google library's queue entry that runs a failure listener on its executor.
 */
final class FailureListenerEntry<TResult> implements QueuedListener<TResult> {
    private final Executor executor;
    private final OnFailureListener listener;

    FailureListenerEntry(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            return;
        }
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
    }
}
