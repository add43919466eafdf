/*
 * Keeps a tracked list of inserted objects and passes insert and change events on to registered
 * listeners. The constructor creates the index map, the listener dispatcher and the queue. The
 * tracker scope is built from the shared context only when it is first asked for. When the inner
 * tracked list inserts an element, it looks up the index of the element just before it in the
 * controller's index map. It then reports the insertion through the dispatcher, which forwards
 * each event to every listener in a cached array snapshot.
 */
package io.evdezo.objectgraph;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.scope.DefaultTrackerScope;
import io.evdezo.scope.ScopeContext;
import io.evdezo.support.ValueStore;
import io.evdezo.tracking.IndexRegistry;
import io.evdezo.tracking.TrackerBase;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;

@Instrumented
public final class AppBarController extends TrackerBase
{
    public TrackerScope scope;
    public NodeGraph graph;
    public TrackedList trackedList;
    public ValueStore<Object> values;
    public final ScopeContext context;
    public final IndexMap indexMap;
    public int depth;
    public ListenerDispatcher dispatcher;
    public final Queue<Object> queue;
    
    
    /**
     * The context goes to the superclass and is also kept here, because getScope later reads its
     * source, handler and settings.
     */
    public AppBarController(final ScopeContext context) {
        super(context);
        this.context = context;
        this.indexMap = new IndexMap(0);
        this.depth = 0;
        this.dispatcher = new ListenerDispatcher();
        this.queue = new ArrayDeque<>();
    }
    
    // Created lazily from the context on first access.
    public final TrackerScope getScope() {
        if (scope == null) {
            scope = new DefaultTrackerScope(context.source, context.handler, context.settings, context);
        }
        return scope;
    }
    
    /**
     * This is an inner class, so each list reads the enclosing controller's index map and
     * dispatcher. Its index starts at -1 and is sent as the first argument of every insert event.
     */
    @Instrumented
    public final class TrackedList extends ArrayList<Object> {
        public Object value;
        public GraphNode node;
        public int index;
        
        TrackedList() {
            this.value = null;
            this.index = -1;
        }
        
        public final void insert(final int n, final Object o, final Callback2 callback2) {
            // The predecessor is read before the add, so it is the element that ends up directly
            // before o. For a list [a, b], insert(1, x, cb) looks up a and leaves [a, x, b]. At
            // position 0 there is no predecessor, so -1 is reported instead of a looked-up index.
            final Object value = (n == 0) ? null : this.get(n - 1);
            final int intValue = (value == null) ? -1 : AppBarController.this.indexMap.indexOf(value).intValue();
            super.add(n, o);
            AppBarController.this.dispatcher.onInserted(index, intValue, callback2, node, o);
        }
    }
    
    @Instrumented
    public final class ListenerDispatcher implements Listener {
        /**
         * Snapshot of the listeners, built on the first dispatch. While it stays non-null it is
         * reused, so later changes to listeners do not reach dispatch.
         */
        public volatile Listener[] listenerArray;
        public final ArrayList listeners = new ArrayList();
    
        @Override
        public void onInserted(final int address, final int offset, final Callback2 job, final GraphNode curParent, final Object newChild) {
            Listener[] listenerArray;
            // If another thread filled the snapshot while this one waited for the lock, continue
            // rereads the field and the loop ends. Otherwise this thread copies the list under the
            // lock and breaks out with its own copy.
            while ((listenerArray = this.listenerArray) == null) {
                synchronized (this) {
                    if (this.listenerArray != null) {
                        continue;
                    }
                    final ArrayList listeners = this.listeners;
                    this.listenerArray = (Listener[]) listeners.toArray(new Listener[listeners.size()]);
                    listenerArray = this.listenerArray;
                }
                break;
            }
            // Listeners run in list order on the calling thread, outside the lock.
            for (int length = listenerArray.length, i = 0; i < length; ++i) {
                listenerArray[i].onInserted(address, offset, job, curParent, newChild);
            }
        }
    
        @Override
        public void onChanged(final int offset, final int length) {
            Listener[] listenerArray;
            // This is the same lazy snapshot as in onInserted, so whichever event comes first
            // builds it.
            while ((listenerArray = this.listenerArray) == null) {
                synchronized (this) {
                    if (this.listenerArray != null) {
                        continue;
                    }
                    final ArrayList listeners = this.listeners;
                    this.listenerArray = (Listener[]) listeners.toArray(new Listener[listeners.size()]);
                    listenerArray = this.listenerArray;
                }
                break;
            }
            for (int length2 = listenerArray.length, i = 0; i < length2; ++i) {
                listenerArray[i].onChanged(offset, length);
            }
        }
    }
    
    @Instrumented
    public final class IndexMap extends IndexRegistry {
        public IndexMap() { }
        
        public IndexMap(int ignored) {
            this();
        }
    }
    
    /**
     * Both the dispatcher and the listeners it forwards to implement this callback contract.
     */
    @Instrumented
    public interface Listener
    {
        void onInserted(int index, int offset, Callback2 job, GraphNode curParent, Object newChild);
        void onChanged(int start, int end);
    }
}
