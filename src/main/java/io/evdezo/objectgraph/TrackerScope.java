package io.evdezo.objectgraph;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.collect.TaskExecutor;

/**
 * Marker type over TaskExecutor that adds no methods of its own.
 */
@Instrumented
public interface TrackerScope extends TaskExecutor
{
}
