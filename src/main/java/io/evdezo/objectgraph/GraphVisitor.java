package io.evdezo.objectgraph;

/**
 * Visits each node of a graph walk.
 */
public interface GraphVisitor {
    void visit(Object node);
}
