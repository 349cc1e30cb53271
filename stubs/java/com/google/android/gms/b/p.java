package com.google.android.gms.b;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for the Google library's listener queue: entries wait until their task has completed,
 * then each runs once.
 */
final class p<TResult> {
    private final Object a = new Object();
    private final Queue<o<TResult>> b = new ArrayDeque<o<TResult>>();

    public void a(o<TResult> entry) {
        synchronized (this.a) {
            this.b.add(entry);
        }
    }

    /**
     * Call only on a completed task: runs and drops every entry queued so far.
     */
    public void a(e<TResult> task) {
        while (true) {
            o<TResult> entry;
            synchronized (this.a) {
                entry = this.b.poll();
            }
            if (entry == null) {
                return;
            }
            entry.a(task);
        }
    }
}
