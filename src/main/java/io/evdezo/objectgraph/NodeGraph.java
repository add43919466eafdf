/*
 * Holds an identity-keyed graph in which each object maps to an edge record naming its parent and
 * children, anchored by a required root. A GraphView lays a second map over that base: it prefers
 * its own records and falls back to the base when it has none. It walks the nodes breadth-first
 * from a set of starting objects. PendingEdits collects parent changes against the base without
 * touching it. It drops an edit once that edit would restore the base record, and it tracks which
 * keys currently have no parent.
 */
package io.evdezo.objectgraph;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.scope.ScopeRoot;
import io.evdezo.collect.ImmutableLists;
import io.evdezo.collect.ObjectChecks;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class NodeGraph implements GraphNode
{
    /**
     * Keys compare by reference, so two equal but distinct objects are separate nodes.
     */
    public final IdentityHashMap<Object, EdgeRecord> nodes;
    public final Object root;
    public boolean dirty;

    public NodeGraph(final ScopeRoot scopeRoot) {
        this.nodes = new IdentityHashMap<>();
        this.root = ObjectChecks.requireNonNull(scopeRoot);
    }

    /**
     * Returns null when o has no record in the base graph.
     */
    public final EdgeRecord nodeOf(final Object o) {
        return this.nodes.get(o);
    }

    @Instrumented
    public final class GraphView implements GraphNode
    {
        public final Map<Object, EdgeRecord> nodes;
        public final Set<Object> roots;

        public GraphView(final LinkedHashMap nodes, final HashSet roots) {
            this.nodes = nodes;
            this.roots = roots;
        }

        public final EdgeRecord lookup(final Object o) {
            // Overlay records win; the base map is consulted only when the view has no record for
            // o.
            final EdgeRecord edgeRecord = this.nodes.get(o);
            if (edgeRecord != null) {
                return edgeRecord;
            }
            return io.evdezo.objectgraph.NodeGraph.this.nodes.get(o);
        }

        /**
         * Removes o and, recursively, its children, but only when o's parent is null or already
         * absent from the map; a node whose parent is still present stays. Because o is removed
         * before its children are visited, a child whose parent is o passes the check. For
         * example, with a (no parent, children [b]) and b (parent a), removing a deletes a and
         * then b.
         */
        public static void removeSubtree(final IdentityHashMap identityHashMap, final Object o) {
            final EdgeRecord edgeRecord = (EdgeRecord) identityHashMap.get(o);
            final Object parent = edgeRecord.parent;
            if (parent == null || !identityHashMap.containsKey(parent)) {
                identityHashMap.remove(o);
                for (int size = edgeRecord.children.size(), i = 0; i < size; ++i) {
                    removeSubtree(identityHashMap, edgeRecord.children.get(i));
                }
            }
        }

        // Breadth-first walk; the queue holds (node, parent) pairs, with a root paired to itself.
        public final void visit(final GraphVisitor graphVisitor) {
            final ArrayDeque arrayDeque = new ArrayDeque();
            // The starting objects are copied into a list before the walk begins.
            final ArrayList list = new ArrayList(this.roots);
            for (int i = 0; i < list.size(); ++i) {
                final Object value = list.get(i);
                final EdgeRecord lookup = this.lookup(value);
                // The base root is not used as a starting point, and neither is any object whose
                // record names a parent.
                if (value != io.evdezo.objectgraph.NodeGraph.this.root && lookup.parent == null) {
                    arrayDeque.add(value);
                    arrayDeque.add(value);
                }
            }
            while (!arrayDeque.isEmpty()) {
                final Object remove = arrayDeque.remove();
                Object remove2 = arrayDeque.remove();
                // A self-paired entry is a starting object, so its expected parent is null.
                if (remove == remove2) {
                    remove2 = null;
                }
                final EdgeRecord lookup2 = this.lookup(remove);
                // A node whose current parent differs from the one that queued it is skipped, so a
                // child listed under a stale parent is not visited from there.
                if (lookup2.parent != remove2) {
                    continue;
                }
                graphVisitor.visit(remove);
                // Children come only from the base graph, so a node with no base record is visited
                // but not expanded.
                final EdgeRecord tryFrom = io.evdezo.objectgraph.NodeGraph.this.nodeOf(remove);
                if (tryFrom == null) {
                    continue;
                }
                for (int size = tryFrom.children.size(), j = 0; j < size; ++j) {
                    arrayDeque.add(tryFrom.children.get(j));
                    arrayDeque.add(remove);
                }
            }
        }
    }

    /**
     * edits keeps insertion order, and detached holds the keys whose pending parent is null.
     */
    @Instrumented
    public final class PendingEdits
    {
        public final LinkedHashMap edits;
        public final HashSet<Object> detached;
        public HashSet<Object> touched;

        public PendingEdits() {
            this.edits = new LinkedHashMap();
            this.detached = new HashSet<>();
        }

        public final void recordEdit(final Object key, final Object parent) {
            final EdgeRecord edgeRecord = (EdgeRecord) this.edits.get(key);
            // If the same parent is already pending, the edit changes nothing.
            if (edgeRecord != null && parent == edgeRecord.parent) {
                return;
            }
            final EdgeRecord edgeRecord2 = io.evdezo.objectgraph.NodeGraph.this.nodes.get(key);
            // With nothing pending, an edit that matches the base parent is not recorded.
            if (edgeRecord == null && edgeRecord2 != null && parent == edgeRecord2.parent) {
                return;
            }
            // If the new parent equals the base parent and the pending children equal the base
            // children, the edit restores the base record and is dropped. For example, base a has
            // parent p and children [c]: recordEdit(a, q) stores (a, q, [c]), and recordEdit(a, p)
            // then removes it.
            if (edgeRecord != null && edgeRecord2 != null && parent == edgeRecord2.parent && ImmutableLists.listsEqual(edgeRecord2.children, edgeRecord.children)) {
                this.edits.remove(key);
                this.detached.remove(key);
                return;
            }
            // Children carry over from the pending record, else from the base, else they are
            // empty; only the parent changes.
            final EdgeRecord edgeRecord3 = new EdgeRecord(key, parent, (edgeRecord != null) ? edgeRecord.children : ((edgeRecord2 != null) ? edgeRecord2.children : Collections.EMPTY_LIST));
            this.edits.put(key, edgeRecord3);
            // Keeps detached in step with the parent just stored.
            if (parent == null) {
                this.detached.add(key);
            }
            else {
                this.detached.remove(key);
            }
        }
    }
}
