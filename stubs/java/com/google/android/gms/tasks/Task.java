package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google library's task: the result of work that completes once, with a result or
 * an exception. CompletableTask is the one implementation.
 */
public abstract class Task<TResult> {
    /**
     * True once the task has completed, successfully or not.
     */
    public abstract boolean isComplete();

    /**
     * True once the task has completed with a result.
     */
    public abstract boolean isSuccessful();

    /**
     * The result of a completed task; throws RuntimeExecutionException when the task failed.
     */
    public abstract TResult getResult();

    /**
     * The exception of a failed task, else null.
     */
    public abstract Exception getException();

    /**
     * Runs the listener on the executor once the task completes.
     */
    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    /**
     * Runs the listener on the executor if the task fails.
     */
    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    /**
     * Runs the listener on the executor if the task succeeds.
     */
    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);
}
