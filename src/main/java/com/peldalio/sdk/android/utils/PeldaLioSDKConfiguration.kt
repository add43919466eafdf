/*
 * Holds one process-wide Google Pay configuration, starting from NativeGooglePayConfig.default()
 * and replaced by plain assignment.
 */
package com.peldalio.sdk.android.utils

import com.peldalio.sdk.android.googlePay.NativeGooglePayConfig
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object PeldaLioSDKConfiguration {
    var googlePayConfig: NativeGooglePayConfig =
        NativeGooglePayConfig.default()
        set(config) {
            field = config
        }
}
