package com.appbrain.c;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background task whose a() runs on the executor and whose result reaches a(Object) on the main
 * thread. Each instance can be executed only once.
 */
public abstract class z {
    public static void a(Runnable runnable) {
        // Runs the runnable on the current executor, outside the task status tracking.
        b.execute(runnable);
    }

    /**
     * Indicates the current status of the task. Each status will be set only once during the
     * lifetime of a task.
     */
    public static final class d {

        /**
         * Indicates that the task has not been executed yet.
         */
        public static final int a = 1;
        /**
         * Indicates that the task is running.
         */
        public static final int b = 2;
        /**
         * Indicates that the result of the task has been delivered.
         */
        public static final int c = 3;

        private static final int[] d = new int[] {a, b, c};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] a() {
            return d.clone();
        }

        protected d() {
        }
    }

    /**
     * Creates the numbered background threads of the pool.
     */
    private static final ThreadFactory a_4 = new ThreadFactory() {

        // Starts at 1, so the first thread is named "_AsyncTask #1".
        private final AtomicInteger a = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            return new Thread(runnable, "_AsyncTask #" + a.getAndIncrement());
        }
    };

    /**
     * Executor used for new tasks; starts out as the thread pool.
     */
    private static volatile ExecutorService b;

    static {
        int cpuCount = com.appbrain.c.a.a().c();
        // Pool size is twice c(), clamped to the range 4 to 16. For example, 1 gives 4, 4 gives 8
        // and 12 gives 16.
        int corePoolSize = Math.max(4, cpuCount * 2);
        corePoolSize = Math.min(16, corePoolSize);

        ExecutorService threadPoolExecutor = Executors.newFixedThreadPool(corePoolSize,
                a_4);

        // f_3 must be assigned before b copies it.
        f_3 = threadPoolExecutor;

        b = z.f_3;
    }

    /**
     * Serial executor that queues runnables and hands the next one to z.b only after the previous
     * one has finished.
     */
    private static final class c implements Executor {
        final LinkedList a = new LinkedList();

        Runnable b;

        /**
         * b holds the runnable now running, and is null once the queue is empty.
         */
        protected final synchronized void a() {
            if ((b = (Runnable) a.poll()) != null) {
                z.b.execute(b);
            }
        }

        @Override
        public final synchronized void execute(final Runnable command) {
            a.offer(new Runnable() {
                @Override
                public final void run() {
                    // The finally block starts the next queued runnable even when the command
                    // throws.
                    try {
                        command.run();
                    } finally {
                        a();
                    }
                }
            });

            // Starts work only when idle. Otherwise the running runnable picks this one up when it
            // finishes.
            if (b == null) {
                a();
            }
        }
    }
    /**
     * Runs the queued tasks one after another on the current executor.
     */
    public static final Executor g_2 = new c();

    /**
     * Thread pool on which tasks run in parallel.
     */
    public static final ExecutorService f_3;

    /**
     * Indicates the current status of the task. Each status will be set only once during the
     * lifetime of a task.
     */
    private volatile int h = d.a;

    /**
     * Whether the task was canceled.
     */
    private final AtomicBoolean i_2 = new AtomicBoolean();

    /**
     * To know if the task was invoked.
     */
    private final AtomicBoolean j_2 = new AtomicBoolean();

    // Handler on the main thread that delivers results.
    private static a c_3;

    private final e d_2 = new e() {
        @Override
        public final Object call() {
            // Set before a() runs, so done() knows the result was already posted and does not post
            // it twice.
            j_2.set(true);

            // Lowers the pool thread's priority so the work competes less with the main thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            Object result = a();
            return b(result);
        }
    };

    /**
     * done() runs on normal completion, on failure and on cancellation.
     */
    private final FutureTask e = new FutureTask(d_2) {
        @Override
        protected final void done() {
            try {
                Object result = get();
                if (!j_2.get()) {
                    // If we got here then the task never ran. Most likely canceled.
                    // We still need to post the result.
                    b(result);
                }
            } catch (InterruptedException e) {
                // Ignored.
            } catch (ExecutionException e) {
                // Rethrows the cause of an exception thrown by a().
                throw new RuntimeException("An error occurred while executing doInBackground()",
                        e.getCause());
            } catch (CancellationException e) {
                if (!j_2.get()) {

                    // If we got here then the task never ran or the get
                    // threw CancellationException. Now we make sure the
                    // result is posted.
                    b(null);
                }
            }
        }
    };

    /**
     * Finalizes the task in the UI thread.
     */
    private Object b(Object result) {
        // Message 1 carries the result to the main thread. The result is returned unchanged as the
        // FutureTask value.
        d().obtainMessage(1, new b(this, result)).sendToTarget();
        return result;
    }

    /**
     * Runs on the UI thread.
     */
    protected void a(Object o) {
        // User can override.
    }

    /**
     * Runs on the background thread after the task is started.
     */
    protected abstract Object a();

    /**
     * Runs on the UI thread when a progress message arrives.
     */
    protected static void b() {
    }

    /**
     * Creates the handler lazily, under the class lock, so only one is ever made.
     */
    private static Handler d() {
        synchronized (z.class) {
            if (c_3 == null) {
                c_3 = new a();
            }
            return c_3;
        }
    }

    /**
     * Executes the task with the specified parameters.
     *
     * @param params
     *            The parameters of the task.
     * @return A reference to this instance of the task.
     */
    public final z a(Object... params) {
        // Reads the volatile executor once, so this call uses a single consistent value.
        Executor exec = b;
        // Status moves from 1 to 2 here, and to 3 on the main thread after delivery. Any second
        // call throws.
        if (h != d.a) {
            switch (h) {
                case d.b:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case d.c:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }

        // Status is set before queueing, so a concurrent second call sees the task as running.
        h = d.b;

        d_2.b = params;
        exec.execute(e);

        return this;
    }

    private static final class b {
        final z a;
        final Object[] b;

        /**
         * The result's static type is Object, so varargs wraps it in a one-element array and b[0]
         * is the result.
         */
        b(z task, Object... data) {
            this.a = task;
            this.b = data;
        }
    }

    private abstract static class e implements Callable {
        Object[] b;
    }

    private static final class a extends Handler {

        public a() {
            // Uses the main looper, so handleMessage runs on the UI thread whichever thread
            // creates the handler.
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            b result = (b) msg.obj;
            switch (msg.what) {

                case 1:
                    // There is only one result
                    if (!result.a.i_2.get()) {
                        result.a.a(result.b[0]);
                    }
                    result.a.h = d.c;
                    break;

                case 2:
                    // b() has an empty body.
                    z.b();
                    break;
            }
        }
    }
}
