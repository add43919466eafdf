/*
 * Non-instantiable final class with no members; the private constructor blocks instances.
 */
package com.adjust.sdk;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class AdjustResources {
    private AdjustResources()
    {
    }
}
