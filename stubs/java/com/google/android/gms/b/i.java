package com.google.android.gms.b;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google library's queue entry that runs a complete listener on its executor.
 */
final class i<TResult> implements o<TResult> {
    private final Executor a;
    private final a_2<TResult> b;

    i(Executor executor, a_2<TResult> listener) {
        this.a = executor;
        this.b = listener;
    }

    @Override
    public void a(final e<TResult> task) {
        this.a.execute(new Runnable() {
            @Override
            public void run() {
                b.a(task);
            }
        });
    }
}
