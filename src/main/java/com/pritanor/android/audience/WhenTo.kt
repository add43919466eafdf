/*
 * Wraps a nullable list of Schedule entries, empty by default.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
 data class WhenTo(val schedule: MutableList<Schedule>? = mutableListOf())
