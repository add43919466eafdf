/*
 * Declares what any platform description must expose: a short name and a device-details string.
 */
package com.peldalio.shared

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface Platform {
    val name: String
    val deviceInfo: String
}
