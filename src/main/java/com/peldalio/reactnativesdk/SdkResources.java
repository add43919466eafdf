/*
 * A final class with no members, marked @Instrumented, so no other class can extend or instantiate
 * it.
 */
package com.peldalio.reactnativesdk;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class SdkResources {


    /**Prevent Class Instantiation **/
    private SdkResources() {

    }

}
