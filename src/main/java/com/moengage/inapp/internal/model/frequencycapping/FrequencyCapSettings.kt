/*
 * Per-trigger and per-tag frequency-cap rules, decoded from short JSON keys through
 * kotlinx.serialization.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each rule defaults to null, so any subset of the six keys may appear in the JSON.
 */
@Serializable
internal data class FrequencyCapSettings(
    @SerialName("a_c")
    val allCampaigns: TriggerFrequencyCapRule? = null,
    @SerialName("s_s")
    val sessionStart: TriggerFrequencyCapRule? = null,
    @SerialName("s_l")
    val screenLoad: TriggerFrequencyCapRule? = null,
    @SerialName("c_e")
    val customEvent: TriggerFrequencyCapRule? = null,
    @SerialName("all_t")
    val allTags: TagsFrequencyCapRule? = null,
    @SerialName("any_t")
    val anyTags: TagsFrequencyCapRule? = null
)
