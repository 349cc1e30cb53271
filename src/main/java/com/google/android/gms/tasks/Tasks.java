/*
 * Lets a worker thread block on a task until it completes. It registers one listener for both
 * success and failure that releases a latch, then reads the outcome through getResult.
 */
package com.google.android.gms.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class Tasks {

    /**
     * Joins both listener kinds, so one object can be registered as either.
     */
    public interface CompletionListener extends OnFailureListener, OnSuccessListener<Object> {
    }

    public static final class AwaitListener implements CompletionListener {
        public final CountDownLatch latch = new CountDownLatch(1);

        AwaitListener() {
        }

        @Override
        public final void onFailure() {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess() {
            this.latch.countDown();
        }
    }

    /**
     * Blocks the calling thread until the task completes, then returns its result or throws
     * ExecutionException carrying the task's exception.
     */
    public static <TResult> TResult await(Task<TResult> task) throws InterruptedException, ExecutionException {
        // This check comes first, so even an already complete task is refused on the main thread.
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Preconditions.checkNotNull(task, "Task must not be null");
        if (task.isComplete()) {
            return getResult(task);
        }
        // Either listener callback counts the latch down from 1, so await returns on success or
        // failure alike.
        AwaitListener latchListener = new AwaitListener();
        addListener(task, latchListener);
        latchListener.latch.await();
        return getResult(task);
    }

    public static void addListener(Task<?> task, CompletionListener listener) {
        // The same listener goes on both queues, so whichever way the task completes, it is
        // reached.
        task.addOnSuccessListener(TaskExecutors.DIRECT, listener);
        task.addOnFailureListener(TaskExecutors.DIRECT, listener);
    }

    /**
     * Call only on a completed task.
     */
    public static <TResult> TResult getResult(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        // On an incomplete task, isSuccessful is false and getException is null, so this would
        // throw with no cause.
        throw new ExecutionException(task.getException());
    }
}
