package com.google.android.gms.b;

import com.google.android.gms.common.internal.ag;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class h {

    public interface b extends com.google.android.gms.b.b, c<Object> {
    }

    public static final class a_2 implements b {
        public a_2(byte unused) {
            this();
        }

        public final CountDownLatch a = new CountDownLatch(1);

        private a_2() {
        }

        @Override
        public final void a() {
            this.a.countDown();
        }

        @Override
        public final void b() {
            this.a.countDown();
        }
    }

    /**
     * Blocks the calling thread until the task completes, then returns its result or throws
     * ExecutionException carrying the task's exception.
     */
    public static <TResult> TResult a(e<TResult> task) throws InterruptedException, ExecutionException {
        ag.c("Must not be called on the main application thread");
        ag.a(task, "Task must not be null");
        if (task.a()) {
            return b(task);
        }
        // Either listener callback counts the latch down from 1, so await returns on success or
        // failure alike.
        a_2 latchListener = new a_2((byte) 0);
        a(task, latchListener);
        latchListener.a.await();
        return b(task);
    }

    public static void a(e<?> task, b listener) {
        task.a(g.b, (c) listener);
        task.a(g.b, (com.google.android.gms.b.b) listener);
    }

    /**
     * Call only on a completed task.
     */
    public static <TResult> TResult b(e<TResult> task) throws ExecutionException {
        if (task.b()) {
            return task.c();
        }
        throw new ExecutionException(task.d());
    }
}
