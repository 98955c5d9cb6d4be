/*
 * Checks z's execute contract under Robolectric with a Task subclass. Task's a() blocks on a
 * latch, so each test decides when the background work ends. The first test releases the latch at
 * once and checks the worker thread, delivery on the main thread, the single result and the pool
 * size. The second holds the latch to test a second execute while running, then releases it to
 * test one after delivery. tearDown clears the static handler so each test starts fresh.
 */
package com.appbrain.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.brametra.bookofmartyrs.TestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** z runs a() on its pool and hands the result to a(Object) on the main thread, once. */
@RunWith(RobolectricTestRunner.class)
public class ZTest {

    /** Records where a() ran and what a(Object) received on which thread. */
    private static class Task extends z {
        /**
         * Counted down by the test to let a() return.
         */
        final CountDownLatch release = new CountDownLatch(1);
        /**
         * Volatile because the worker writes it and the test thread polls it.
         */
        volatile String workerName;
        final List<Object> delivered = new ArrayList<>();
        boolean deliveredOnMain;

        @Override
        protected Object a() {
            workerName = Thread.currentThread().getName();
            try {
                // The 10-second timeout keeps a test from hanging if the latch is never released.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return "result";
        }

        @Override
        protected void a(Object result) {
            deliveredOnMain = Thread.currentThread() == Looper.getMainLooper().getThread();
            delivered.add(result);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Resets the database through TestUtil before each test.
        TestUtil.resetDatabase();
    }

    @After
    public void tearDown() {
        // The result handler is static; the next test's main looper gets a new one.
        ReflectionHelpers.setStaticField(z.class, "sHandler", null);
    }

    @Test
    public void runsOnItsPoolAndDeliversOnTheMainThread() throws Exception {
        Task task = new Task();
        // Released before execute, so a() returns as soon as it starts.
        task.release.countDown();
        // Execute returns the task itself.
        assertSame(task, task.a(new Object[] {"param"}));
        TestUtil.waitFor(() -> !task.delivered.isEmpty());
        assertTrue(task.workerName, task.workerName.startsWith("_AsyncTask #"));
        assertTrue(task.deliveredOnMain);
        assertEquals(1, task.delivered.size());
        assertEquals("result", task.delivered.get(0));

        // The pool holds twice the stand-in's processor count, kept within 4..16.
        int expected = Math.min(16, Math.max(4, 2 * a.a().c()));
        assertEquals(expected, ((ThreadPoolExecutor) z.f_3).getCorePoolSize());
    }

    @Test
    public void secondExecuteThrowsWhileRunningAndAfterDelivery() throws Exception {
        Task task = new Task();
        // The latch is still held, so the task stays running while the second execute is tried.
        task.a(new Object[0]);
        TestUtil.waitFor(() -> task.workerName != null);
        assertRefused(task, "already running");

        task.release.countDown();
        TestUtil.waitFor(() -> !task.delivered.isEmpty());
        assertRefused(task, "already been executed");
        // The pause gives any extra delivery time to arrive before the count is checked.
        TestUtil.idleFor(100);
        assertEquals(1, task.delivered.size());
    }

    /**
     * Passes only if the second execute throws IllegalStateException and its message contains the
     * given reason.
     */
    private static void assertRefused(Task task, String why) {
        try {
            task.a(new Object[0]);
            fail("second execute accepted");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(why));
        }
    }
}
