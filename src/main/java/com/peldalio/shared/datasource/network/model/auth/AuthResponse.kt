/*
 * Carries AuthData and a Status, both defaulting to null, so a reply missing either still decodes.
 */
package com.peldalio.shared.datasource.network.model.auth

import com.peldalio.shared.datasource.network.model.payment.Status
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class AuthResponse(val data: AuthData? = null, val status: Status? = null)
