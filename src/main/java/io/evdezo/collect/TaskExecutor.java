/*
 * Runs Runnables, runs ResultTasks and returns their values, and can flush pending work.
 */
package io.evdezo.collect;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface TaskExecutor {
    void execute(Runnable task);

    <V> V runCallable(ResultTask<V> callback);

    void flush();
}
