/*
 * Event rule whose properties default to empty or zero; eventTime is the only mutable property,
 * and filters may be null.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
 data class Rule(
        val eventId: Int = 0,
        val eventName: String = "",
        val performed: String = "",
        val waitUntil: Long = 0L,
        val filterType: String = "",
        var eventTime: String = "",
        val filters: MutableList<FilterData>? = mutableListOf()
)
