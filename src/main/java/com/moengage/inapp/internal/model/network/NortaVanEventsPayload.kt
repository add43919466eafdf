/*
 * Request body model that kotlinx.serialization turns into one JSON object holding campaign, event
 * and metadata fields.
 */
package com.moengage.inapp.internal.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * campaignPath has a null default, so decoding accepts JSON that lacks that key.
 */
@Serializable
data class NortaVanEventsPayload(
    val campaignId: String,
    @SerialName("moe_cid_attr")
    val cidAttributes: JsonObject,
    val events: JsonArray,
    @SerialName("campaign_path_android")
    val campaignPath: JsonObject? = null,
    @SerialName("query_params")
    val queryParams: JsonObject,
    val meta: NortaVanMetaData
)
