/*
 * Wraps a nullable list of Trigger entries, empty by default.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
 data class WhereTo(val trigger: MutableList<Trigger>? = mutableListOf())
