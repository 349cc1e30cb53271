package com.google.android.gms.b;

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
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Test
    public void awaitReturnsTheResultOfATaskCompletedOnAnotherThread() throws Exception {
        final r<String> task = new r<>();
        task.a(g.b, success("success before"));
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            Future<String> awaited = pool.submit(() -> h.a(task));
            pool.submit(() -> {
                Thread.sleep(100);
                task.a("done");
                return null;
            });
            assertEquals("done", awaited.get(5, TimeUnit.SECONDS));
        } finally {
            pool.shutdown();
        }
        task.a(g.b, new a_2<String>() {
            @Override
            public void a(e<String> completed) {
                events.add("complete after " + completed.c());
            }
        });
        assertEquals(Arrays.asList("success before", "complete after done"), events);
    }

    @Test
    public void aTaskCompletesOnlyOnce() {
        r<String> task = new r<>();
        task.a("first");
        try {
            task.a("second");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Task is already complete", expected.getMessage());
        }
        assertFalse(task.b("third"));
        assertFalse(task.b(new Exception()));
        assertTrue(task.b());
        assertEquals("first", task.c());
    }

    @Test
    public void aFailedTaskRunsFailureListenersAndItsResultThrows() throws Exception {
        final r<String> task = new r<>();
        Exception failure = new Exception("no network");
        assertTrue(task.b(failure));
        task.a(g.b, success("success"));
        task.a(g.b, new b() {
            @Override
            public void a() {
                events.add("failure");
            }
        });
        assertEquals(Arrays.asList("failure"), events);
        assertSame(failure, task.d());
        try {
            task.c();
            fail();
        } catch (d expected) {
            assertSame(failure, expected.getCause());
        }
        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            pool.submit(() -> h.a(task)).get(5, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
            assertSame(failure, expected.getCause().getCause());
        } finally {
            pool.shutdown();
        }
    }

    @Test
    public void awaitOnTheMainThreadAndResultBeforeCompletionAreRefused() throws Exception {
        r<String> task = new r<>();
        try {
            h.a(task);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Must not be called on the main application thread", expected.getMessage());
        }
        try {
            task.c();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Task is not yet complete", expected.getMessage());
        }
    }

    private c<Object> success(final String event) {
        return new c<Object>() {
            @Override
            public void b() {
                events.add(event);
            }
        };
    }
}
