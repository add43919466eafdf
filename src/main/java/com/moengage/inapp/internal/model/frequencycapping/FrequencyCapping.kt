package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first three fields have no defaults, so decoding fails without ignore_global_delay, count or
 * delay; both ignore_fc flags default to false.
 */
@Serializable
internal data class FrequencyCapping(
    @SerialName("ignore_global_delay")
    // ignore freuency capping delay
    val ignoreGlobalDelay: Boolean,
    @SerialName("count")
    val maxCount: Long,
    @SerialName("delay")
    val minimumDelay: Long,

    @SerialName("ignore_fc")
    // ignore global freuency capping
    val ignoreGlobalFrequencyCapping: Boolean = false,
    @SerialName("ignore_fc_count")
    // ignore global freuency capping count
    val ignoreFrequencyCappingCount: Boolean = false
)
