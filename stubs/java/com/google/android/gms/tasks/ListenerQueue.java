package com.google.android.gms.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for the Google library's listener queue: entries wait until their task has completed,
 * then each runs once.
 */
final class ListenerQueue<TResult> {
    private final Object lock = new Object();
    private final Queue<QueuedListener<TResult>> entries = new ArrayDeque<QueuedListener<TResult>>();

    public void add(QueuedListener<TResult> entry) {
        synchronized (this.lock) {
            this.entries.add(entry);
        }
    }

    /**
     * Call only on a completed task: runs and drops every entry queued so far.
     */
    public void flush(Task<TResult> task) {
        while (true) {
            QueuedListener<TResult> entry;
            synchronized (this.lock) {
                entry = this.entries.poll();
            }
            if (entry == null) {
                return;
            }
            entry.onComplete(task);
        }
    }
}
