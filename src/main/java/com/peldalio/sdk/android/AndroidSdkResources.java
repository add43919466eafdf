/*
 * A final holder with no fields or methods, marked @Instrumented, so it can't be subclassed.
 */
package com.peldalio.sdk.android;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class AndroidSdkResources {


    /**Prevent Class Instantiation **/
    private AndroidSdkResources() {

    }

}
