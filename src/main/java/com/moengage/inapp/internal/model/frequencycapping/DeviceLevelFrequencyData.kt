/*
 * Device-wide frequency records, nested under two string keys, with a last-update time.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when either JSON key is absent.
 */
@Serializable
internal data class DeviceLevelFrequencyData(
    @SerialName("last_updated")
    val lastUpdateTime: Long = -1L,
    @SerialName("frequency_data")
    val deviceFrequency: Map<String, Map<String,FrequencyData>> = emptyMap()
)
