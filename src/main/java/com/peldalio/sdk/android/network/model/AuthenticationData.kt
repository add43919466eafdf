package com.peldalio.sdk.android.network.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Missing user or token fields decode to null rather than failing.
 */
@Serializable
@Instrumented
data class AuthenticationData(
    val user: User? = null,
    val token: AuthToken? = null
)
