/*
 * Targeting data: a nullable guids JSONArray, a controlGroup integer defaulting to 0, and a
 * nullable Audience list.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONArray

@Instrumented
data class WhomTo(
        val guids: JSONArray? = JSONArray(),
        val controlGroup: Int = 0,
        val audience: MutableList<Audience>? = mutableListOf()
)
