/*
 * One filter condition as four strings; value stays text whatever dataType holds.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FilterData constructor(
    val key: String = "",
    val operator: String = "",
    val dataType: String = "",
    val value: String = ""
)
