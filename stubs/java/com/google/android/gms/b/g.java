package com.google.android.gms.b;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google library's executors.
 */
public final class g {
    /**
     * Runs each command at once, on the calling thread.
     */
    public static final Executor b = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private g() {
    }
}
