/*
 * Three integer ID lists, each defaulting to a new empty ArrayList, so default-built instances
 * don't share a list.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class InclusionExclusion constructor(
    val segIds: MutableList<Int>? = arrayListOf(),
    val listIds: MutableList<Int>? = arrayListOf(),
    val udt: MutableList<Int>? = arrayListOf()
)
