/*
 * Holds the access and refresh token strings, each null when the payload omits it.
 */
package com.peldalio.shared.datasource.network.model.auth

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class AuthToken(val access: String? = null, val refresh: String? = null)
