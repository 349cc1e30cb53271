package com.google.android.gms.b;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google library's task: the result of work that completes once, with a result or
 * an exception. r is the one implementation.
 */
public abstract class e<TResult> {
    /**
     * True once the task has completed, successfully or not.
     */
    public abstract boolean a();

    /**
     * True once the task has completed with a result.
     */
    public abstract boolean b();

    /**
     * The result of a completed task; throws d when the task failed.
     */
    public abstract TResult c();

    /**
     * The exception of a failed task, else null.
     */
    public abstract Exception d();

    /**
     * Runs the listener on the executor once the task completes.
     */
    public abstract e<TResult> a(Executor executor, a_2<TResult> listener);

    /**
     * Runs the listener on the executor if the task fails.
     */
    public abstract e<TResult> a(Executor executor, b listener);

    /**
     * Runs the listener on the executor if the task succeeds.
     */
    public abstract e<TResult> a(Executor executor, c<? super TResult> listener);
}
