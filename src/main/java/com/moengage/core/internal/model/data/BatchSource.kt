/*
 * Serializable source record in which every field is an optional string defaulting to null, with
 * the campaign and URL fields renamed to snake_case.
 */
package com.moengage.core.internal.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BatchSource(
    val source: String? = null,
    val medium: String? = null,

    @SerialName("campaign_name")
    val campaignName: String? = null,

    @SerialName("campaign_id")
    val campaignId: String? = null,

    @SerialName("source_url")
    val sourceUrl: String? = null,
    val content: String? = null,
    val term: String? = null,
    val extras: Map<String, String>? = null
)
