/*
 * Pairs include and exclude criteria, each defaulting to an empty InclusionExclusion.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class Filters constructor(
    val include: InclusionExclusion? = InclusionExclusion(),
    val exclude: InclusionExclusion? = InclusionExclusion()
)
