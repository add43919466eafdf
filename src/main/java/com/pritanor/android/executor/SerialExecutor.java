package com.pritanor.android.executor;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A queue of tasks to be processed in series.
 **/
@Instrumented
public class SerialExecutor {

    /**
     * Unbounded queue, so submissions are never refused for lack of room.
     */
    private BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    /**
     * One core thread and at most one thread, so tasks run strictly one at a time in submission
     * order. A PauseAwareRunnable can stop later tasks from starting.
     */
    private PausableThreadPoolExecutor executor = new PausableThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);

    /**
     * Executes the runnable on a background thread.
     *
     * @param r runs the following runnable on a background thread.
     **/

    public void execute(final Runnable r) {
        // Returns at once; the task runs later on the single worker thread.
        executor.execute(r);
    }
}
