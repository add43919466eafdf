/*
 * Returns its argument unchanged, or throws NullPointerException when the argument is null.
 */
package io.evdezo.collect;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class ObjectChecks {

    public static <T> T requireNonNull(T objectVal) {
        if (objectVal == null) {
            throw new NullPointerException();
        }
        return objectVal;
    }
}
