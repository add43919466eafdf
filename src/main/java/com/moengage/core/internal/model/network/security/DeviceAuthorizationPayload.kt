/*
 * Wraps a single string, encoded under the JSON key data, as a serializable request body.
 */
package com.moengage.core.internal.model.network.security

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
internal data class DeviceAuthorizationPayload(
    val data: String,
)
