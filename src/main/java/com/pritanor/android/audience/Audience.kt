/*
 * Audience record whose filters and events default to empty objects; only isAudienceMatched can be
 * reassigned after construction.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class Audience constructor(
    val audienceId: Int = 0,
    val priority: Int = 0,
    val filters: Filters? = Filters(),
    val events: Events? = Events(),
    var isAudienceMatched: Boolean = false
)
