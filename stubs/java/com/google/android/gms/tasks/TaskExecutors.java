package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google library's executors.
 */
public final class TaskExecutors {
    /**
     * Runs each command at once, on the calling thread.
     */
    public static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private TaskExecutors() {
    }
}
