/*
 * Builds the nested "meta" object of DeviceDataPayload, carrying the batch id, the request time as
 * a string, tracking preferences and an optional integrations list under short JSON keys.
 */
package com.moengage.core.internal.model.network.data

import com.moengage.core.internal.model.IntegrationMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * batchId and requestTime have no defaults, so every construction must supply them.
 */
@Serializable
internal data class DeviceMeta(
    @SerialName(value = "bid")
    val batchId: String,

    @SerialName(value = "request_time")
    val requestTime: String,

    @SerialName(value = "dev_pref")
    val deviceTrackingPreferences: DeviceTrackingPreference,

    @SerialName(value = "integrations")
    val integrations: List<IntegrationMeta>?
)
