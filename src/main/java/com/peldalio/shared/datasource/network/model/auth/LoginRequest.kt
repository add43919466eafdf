/*
 * Holds an email and password pair, which kotlinx.serialization encodes under those same field
 * names.
 */
package com.peldalio.shared.datasource.network.model.auth

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
internal data class LoginRequest(
    val email: String,
    val password: String
)
