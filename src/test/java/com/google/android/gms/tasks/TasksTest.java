/*
 * Checks the task rules that the app's await calls rest on: listeners added before and after
 * completion, completing only once, the failure paths, and the main-thread refusal.
 */
package com.google.android.gms.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * Synchronized because listeners can run on the pool thread that completes the task.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Test
    public void awaitReturnsTheResultOfATaskCompletedOnAnotherThread() throws Exception {
        final CompletableTask<String> task = new CompletableTask<>();
        task.addOnSuccessListener(TaskExecutors.DIRECT, success("success before"));
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            // Awaited on a pool thread because this test thread counts as the main thread, and
            // await would refuse it.
            Future<String> awaited = pool.submit(() -> Tasks.await(task));
            pool.submit(() -> {
                // The 100 ms delay makes it likely that await is already blocked when the result
                // arrives.
                Thread.sleep(100);
                task.setResult("done");
                return null;
            });
            // Bounded at five seconds, so a missed wake-up fails the test instead of hanging it.
            assertEquals("done", awaited.get(5, TimeUnit.SECONDS));
        } finally {
            pool.shutdown();
        }
        // Added after completion, so it runs during this call.
        task.addOnCompleteListener(TaskExecutors.DIRECT, new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> completed) {
                events.add("complete after " + completed.getResult());
            }
        });
        // The early success listener ran once, at completion, and the late listener ran after it.
        assertEquals(Arrays.asList("success before", "complete after done"), events);
    }

    @Test
    public void aTaskCompletesOnlyOnce() {
        CompletableTask<String> task = new CompletableTask<>();
        task.setResult("first");
        try {
            // A second setResult throws; the trySet calls below return false and leave the first
            // result in place.
            task.setResult("second");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Task is already complete", expected.getMessage());
        }
        assertFalse(task.trySetResult("third"));
        assertFalse(task.trySetException(new Exception()));
        assertTrue(task.isSuccessful());
        assertEquals("first", task.getResult());
    }

    @Test
    public void aFailedTaskRunsFailureListenersAndItsResultThrows() throws Exception {
        final CompletableTask<String> task = new CompletableTask<>();
        Exception failure = new Exception("no network");
        assertTrue(task.trySetException(failure));
        // Added after the failure, this success listener never runs, so events holds only the
        // failure.
        task.addOnSuccessListener(TaskExecutors.DIRECT, success("success"));
        task.addOnFailureListener(TaskExecutors.DIRECT, new OnFailureListener() {
            @Override
            public void onFailure() {
                events.add("failure");
            }
        });
        assertEquals(Arrays.asList("failure"), events);
        assertSame(failure, task.getException());
        try {
            task.getResult();
            fail();
        } catch (RuntimeExecutionException expected) {
            assertSame(failure, expected.getCause());
        }
        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            pool.submit(() -> Tasks.await(task)).get(5, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
            // Two layers: the Future wraps the ExecutionException that Tasks.getResult threw, and
            // its cause is the stored failure.
            assertSame(failure, expected.getCause().getCause());
        } finally {
            pool.shutdown();
        }
    }

    @Test
    public void awaitOnTheMainThreadAndResultBeforeCompletionAreRefused() throws Exception {
        CompletableTask<String> task = new CompletableTask<>();
        try {
            // Refused before the task's state is looked at, since the thread check comes first.
            Tasks.await(task);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Must not be called on the main application thread", expected.getMessage());
        }
        try {
            // A task that is not yet complete refuses getResult rather than returning null.
            task.getResult();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Task is not yet complete", expected.getMessage());
        }
    }

    /**
     * Builds a success listener that only records the given event.
     */
    private OnSuccessListener<Object> success(final String event) {
        return new OnSuccessListener<Object>() {
            @Override
            public void onSuccess() {
                events.add(event);
            }
        };
    }
}
