/*
 * Serializable retry record for a universal link click: a count and a JSON array of reasons, under
 * short keys.
 */
package com.moengage.campaigns.core.internal.model.ulink

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable
@Instrumented
internal data class UniversalLinkClickDebugMetaData(
    @SerialName("r_c") val retryCount: Int,
    @SerialName("r_r") val retryReason: JsonArray
)
