/*
 * Serializable body of a universal link click tracking request, with metadata and tracking data
 * under snake_case keys and an optional debug object that defaults to null.
 */
package com.moengage.campaigns.core.internal.model.ulink

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@Instrumented
internal data class UniversalClickTrackPayload(
    @SerialName("meta_data") val metaData: UniversalLinkClickTrackMetaData,
    @SerialName("tracking_data") val trackingData: UniversalLinkClickTrackData,
    @SerialName("debug_meta") val debugMeta: JsonObject? = null
)
