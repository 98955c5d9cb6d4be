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
        sDefaultExecutor.execute(runnable);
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

        private static final int[] sValues = new int[] {a, b, c};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] a() {
            return sValues.clone();
        }

        protected d() {
        }
    }

    /**
     * Creates the numbered background threads of the pool.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {

        // Starts at 1, so the first thread is named "_AsyncTask #1".
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            return new Thread(runnable, "_AsyncTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * Executor used for new tasks; starts out as the thread pool.
     */
    private static volatile ExecutorService sDefaultExecutor;

    static {
        int cpuCount = a.a().c();
        // Pool size is twice c(), clamped to the range 4 to 16. For example, 1 gives 4, 4 gives 8
        // and 12 gives 16.
        int corePoolSize = Math.max(4, cpuCount * 2);
        corePoolSize = Math.min(16, corePoolSize);

        // f_3 must be assigned before sDefaultExecutor copies it.
        f_3 = Executors.newFixedThreadPool(corePoolSize, sThreadFactory);

        sDefaultExecutor = z.f_3;
    }

    /**
     * Serial executor that queues runnables and hands the next one to z.sDefaultExecutor only after
     * the previous one has finished.
     */
    private static final class SerialExecutor implements Executor {
        final LinkedList<Runnable> mTasks = new LinkedList<>();

        Runnable mActive;

        /**
         * mActive holds the runnable now running, and is null once the queue is empty.
         */
        protected final synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                z.sDefaultExecutor.execute(mActive);
            }
        }

        @Override
        public final synchronized void execute(final Runnable command) {
            mTasks.offer(new Runnable() {
                @Override
                public final void run() {
                    // The finally block starts the next queued runnable even when the command
                    // throws.
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });

            // Starts work only when idle. Otherwise the running runnable picks this one up when it
            // finishes.
            if (mActive == null) {
                scheduleNext();
            }
        }
    }
    /**
     * Runs the queued tasks one after another on the current executor.
     */
    public static final Executor g_2 = new SerialExecutor();

    /**
     * Thread pool on which tasks run in parallel.
     */
    public static final ExecutorService f_3;

    /**
     * Indicates the current status of the task. Each status will be set only once during the
     * lifetime of a task.
     */
    private volatile int mStatus = d.a;

    /**
     * Whether the task was canceled.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean();

    /**
     * To know if the task was invoked.
     */
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    // Handler on the main thread that delivers results.
    private static InternalHandler sHandler;

    private final WorkerRunnable mWorker = new WorkerRunnable() {
        @Override
        public final Object call() {
            // Set before a() runs, so done() knows the result was already posted and does not post
            // it twice.
            mTaskInvoked.set(true);

            // Lowers the pool thread's priority so the work competes less with the main thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            Object result = a();
            return postResult(result);
        }
    };

    /**
     * done() runs on normal completion, on failure and on cancellation.
     */
    private final FutureTask mFuture = new FutureTask(mWorker) {
        @Override
        protected final void done() {
            try {
                Object result = get();
                if (!mTaskInvoked.get()) {
                    // If we got here then the task never ran. Most likely canceled.
                    // We still need to post the result.
                    postResult(result);
                }
            } catch (InterruptedException e) {
                // Ignored.
            } catch (ExecutionException e) {
                // Rethrows the cause of an exception thrown by a().
                throw new RuntimeException("An error occurred while executing doInBackground()",
                        e.getCause());
            } catch (CancellationException e) {
                if (!mTaskInvoked.get()) {

                    // If we got here then the task never ran or the get
                    // threw CancellationException. Now we make sure the
                    // result is posted.
                    postResult(null);
                }
            }
        }
    };

    /**
     * Finalizes the task in the UI thread.
     */
    private Object postResult(Object result) {
        // Message 1 carries the result to the main thread. The result is returned unchanged as the
        // FutureTask value.
        getHandler().obtainMessage(1, new AsyncTaskResult(this, result)).sendToTarget();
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
    private static Handler getHandler() {
        synchronized (z.class) {
            if (sHandler == null) {
                sHandler = new InternalHandler();
            }
            return sHandler;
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
        Executor exec = sDefaultExecutor;
        // Status moves from 1 to 2 here, and to 3 on the main thread after delivery. Any second
        // call throws.
        if (mStatus != d.a) {
            switch (mStatus) {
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
        mStatus = d.b;

        mWorker.mParams = params;
        exec.execute(mFuture);

        return this;
    }

    private static final class AsyncTaskResult {
        final z mTask;
        final Object[] mData;

        /**
         * The result's static type is Object, so varargs wraps it in a one-element array and
         * mData[0] is the result.
         */
        AsyncTaskResult(z task, Object... data) {
            this.mTask = task;
            this.mData = data;
        }
    }

    private abstract static class WorkerRunnable implements Callable {
        Object[] mParams;
    }

    private static final class InternalHandler extends Handler {

        public InternalHandler() {
            // Uses the main looper, so handleMessage runs on the UI thread whichever thread
            // creates the handler.
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what) {

                case 1:
                    // There is only one result
                    if (!result.mTask.mCancelled.get()) {
                        result.mTask.a(result.mData[0]);
                    }
                    result.mTask.mStatus = d.c;
                    break;

                case 2:
                    // b() has an empty body.
                    z.b();
                    break;
            }
        }
    }
}
