/*
 * A ThreadPoolExecutor whose workers can be held before they start their next task. pause sets the
 * paused flag under the lock. beforeExecute runs on the worker before each task and waits on the
 * resumed condition while the flag is set, and resume clears the flag and signals. afterExecute
 * lets a finished PauseAwareRunnable pause the pool by returning true from shouldPause. A task
 * that is already running is not stopped.
 */
package com.pritanor.android.executor;

import com.pritanor.android.logger.SMTLogger;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

@Instrumented
public class PausableThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * lock guards paused, and resumed belongs to lock, so await and signalAll may only be called
     * while lock is held.
     */
    private ReentrantLock lock = new ReentrantLock();
    private Condition resumed = lock.newCondition();
    private boolean paused;

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> linkedBlockingQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, linkedBlockingQueue);
    }

    public void pause() {
        lock.lock();
        try {
            paused = true;
        } catch (Throwable error) {
            SMTLogger.INSTANCE.printStackTrace(error);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Clears paused and wakes every worker waiting before its next task.
     */
    public void resume() {
        lock.lock();
        try {
            paused = false;
            resumed.signalAll();
        } catch (Throwable error) {
            SMTLogger.INSTANCE.printStackTrace(error);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Runs on the worker after each task, even when the task threw. If shouldPause returns true,
     * every later task is held until resume, and an exception from shouldPause is only logged.
     */
    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        if (runnable instanceof PauseAwareRunnable) {
            try {
                if (((PauseAwareRunnable) runnable).shouldPause()) {
                    pause();
                }
            } catch (Throwable error) {
                SMTLogger.INSTANCE.printStackTrace(error);
            }
        }
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        lock.lock();
        try {
            // A loop, not an if, so the flag is rechecked after each wakeup. A spurious wakeup, or
            // a new pause before the lock is regained, goes back to waiting.
            while (paused) {
                resumed.await();
            }
        } catch (InterruptedException error) {
            SMTLogger.INSTANCE.printStackTrace(error);
            // await clears the interrupt status when it throws, so this call sets it again on the
            // worker.
            thread.interrupt();
        } catch (Throwable error) {
            SMTLogger.INSTANCE.printStackTrace(error);
            thread.interrupt();
        } finally {
            lock.unlock();
        }
    }

    @Instrumented
    public interface PauseAwareRunnable extends Runnable {

        boolean shouldPause();
    }
}
