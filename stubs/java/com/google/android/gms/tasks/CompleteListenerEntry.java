package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google library's queue entry that runs a complete listener on its executor.
 */
final class CompleteListenerEntry<TResult> implements QueuedListener<TResult> {
    private final Executor executor;
    private final OnCompleteListener<TResult> listener;

    CompleteListenerEntry(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
    }
}
