/*
 * Marker interface with no methods, implemented by the graph and its view.
 */
package io.evdezo.objectgraph;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface GraphNode {
}
