/*
 * Holds one node's key, its parent and its ordered children, and serves as the value type of the
 * graph maps.
 */
package io.evdezo.objectgraph;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.collect.ImmutableLists;
import io.evdezo.collect.ObjectChecks;

import java.util.List;

@Instrumented
public final class EdgeRecord {
    public final Object key;
    public final Object parent;
    public final List<Object> children;
    
    public EdgeRecord(final Object o, final Object o2, final List<Object> list) {
        // The key must be non-null. The parent may be null, which marks a node with no parent.
        this.key = ObjectChecks.requireNonNull(o);
        this.parent = o2;
        this.children = ImmutableLists.immutableCopyOf(list);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EdgeRecord) {
            final EdgeRecord edgeRecord = (EdgeRecord)o;
            // Key and parent are compared by reference, in line with the identity-keyed graph map,
            // while children are compared through listsEqual.
            return this.key == edgeRecord.key && this.parent == edgeRecord.parent && ImmutableLists.listsEqual(this.children, edgeRecord.children);
        }
        return false;
    }
}
