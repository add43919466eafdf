package io.evdezo.scope;

/**
 * The root object of a tracker scope's node graph.
 */
public interface ScopeRoot {
}
