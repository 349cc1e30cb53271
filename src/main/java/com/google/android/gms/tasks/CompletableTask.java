/*
 * A task that a producer completes once, with a result or an exception, and that queues success,
 * failure and completion listeners until then. The lock guards complete, result and exception;
 * every read and write of them happens inside it, while listeners.flush always runs after the lock
 * is released. The set methods throw if the task is already complete, and the trySet methods
 * return false instead, so the first completion always wins. Adding a listener after completion
 * flushes at once, so late listeners still run.
 */
package com.google.android.gms.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

public final class CompletableTask<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private final ListenerQueue<TResult> listeners = new ListenerQueue();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /**
     * Each add puts the entry on the queue before this check. If completion lands between the add
     * and the check, either the completer's flush or this one sees the new entry.
     */
    private final void flushIfComplete() {
        synchronized (this.lock) {
            if (!this.complete) {
                return;
            }
        }
        this.listeners.flush(this);
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.listeners.add(new CompleteListenerEntry(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        this.listeners.add(new FailureListenerEntry(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.listeners.add(new SuccessListenerEntry(executor, listener));
        flushIfComplete();
        return this;
    }

    public final void setException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            checkNotComplete();
            // complete is set in the same locked block that stores the exception, so a reader
            // never sees complete without its outcome.
            this.complete = true;
            this.exception = exception;
        }
        this.listeners.flush(this);
    }

    public final void setResult(TResult tResult) {
        synchronized (this.lock) {
            checkNotComplete();
            this.complete = true;
            this.result = tResult;
        }
        this.listeners.flush(this);
    }

    @Override
    public final boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            complete = this.complete;
        }
        return complete;
    }

    @Override
    public final boolean isSuccessful() {
        boolean successful;
        synchronized (this.lock) {
            // A null result still counts as success; only a stored exception marks failure.
            successful = this.complete && this.exception == null;
        }
        return successful;
    }

    public final boolean trySetException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.exception = exception;
        }
        this.listeners.flush(this);
        return true;
    }

    public final boolean trySetResult(TResult tResult) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = tResult;
        }
        this.listeners.flush(this);
        return true;
    }

    @Override
    public final TResult getResult() {
        TResult tResult;
        synchronized (this.lock) {
            // Before completion this throws IllegalStateException. After a failure, the stored
            // exception comes back wrapped in RuntimeExecutionException.
            Preconditions.checkState(this.complete, "Task is not yet complete");
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            tResult = this.result;
        }
        return tResult;
    }

    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (this.lock) {
            exception = this.exception;
        }
        return exception;
    }

    private final void checkNotComplete() {
        Preconditions.checkState(!this.complete, "Task is already complete");
    }
}
