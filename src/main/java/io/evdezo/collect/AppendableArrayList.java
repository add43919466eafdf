/*
 * Adds an appendItem method that does nothing but pass the item to add.
 */
package io.evdezo.collect;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

@Instrumented
public final class AppendableArrayList<E> extends ArrayList<E> {
    public void appendItem(E item) {
        add(item);
    }
}
