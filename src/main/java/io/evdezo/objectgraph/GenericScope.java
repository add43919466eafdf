/*
 * Typed task-executor contract that adds no members of its own.
 */
package io.evdezo.objectgraph;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.collect.TaskExecutor;

@Instrumented
public interface GenericScope<E> extends TaskExecutor {
}
