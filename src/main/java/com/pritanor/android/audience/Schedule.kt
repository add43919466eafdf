/*
 * One day paired with its Time windows; day defaults to -1.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
 data class Schedule(
        val day: Int = -1,
        val time: MutableList<Time>? = mutableListOf()
)
