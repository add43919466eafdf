/*
 * Mutable retry settings, with 4 retries and an initial delay of 7 by default.
 */
package com.pritanor.android.retry

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RetryPolicy {
    var maxRetries: Int = 4

    var initialDelay: Int = 7
}
