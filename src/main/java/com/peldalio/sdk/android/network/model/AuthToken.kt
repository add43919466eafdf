/*
 * Serializable access and refresh token pair, where either token may be missing.
 */
package com.peldalio.sdk.android.network.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class AuthToken(
    val access: String? = null,
    val refresh: String? = null,
)
