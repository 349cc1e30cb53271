package com.google.android.gms.b;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google library's queue entry that runs a failure listener on its executor.
 */
final class k<TResult> implements o<TResult> {
    private final Executor a;
    private final b b;

    k(Executor executor, b listener) {
        this.a = executor;
        this.b = listener;
    }

    @Override
    public void a(e<TResult> task) {
        if (task.b()) {
            return;
        }
        this.a.execute(new Runnable() {
            @Override
            public void run() {
                b.a();
            }
        });
    }
}
