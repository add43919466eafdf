/*
 * A task that takes no arguments and returns a value of type V.
 */
package io.evdezo.collect;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface ResultTask<V> {
    V call();
}
