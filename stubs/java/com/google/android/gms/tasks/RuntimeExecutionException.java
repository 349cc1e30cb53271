package com.google.android.gms.tasks;

/**
 * Stand-in for the Google library's unchecked exception that carries a failed task's exception.
 */
public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
