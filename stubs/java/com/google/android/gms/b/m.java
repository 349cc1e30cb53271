package com.google.android.gms.b;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google library's queue entry that runs a success listener on its executor.
 */
final class m<TResult> implements o<TResult> {
    private final Executor a;
    private final c<? super TResult> b;

    m(Executor executor, c<? super TResult> listener) {
        this.a = executor;
        this.b = listener;
    }

    @Override
    public void a(e<TResult> task) {
        if (!task.b()) {
            return;
        }
        this.a.execute(new Runnable() {
            @Override
            public void run() {
                b.b();
            }
        });
    }
}
