/*
 * Holds a targetRule string and a Rule list, empty by default.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class Events constructor(
    val targetRule: String = "",
    val rules: MutableList<Rule>? = arrayListOf()
)
