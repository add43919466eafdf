/*
 * Body of a log entry: a required message, plus optional structured data and trace text.
 */
package com.moengage.core.internal.model.network.logger

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * logData and trace default to null, so callers may omit them when constructing.
 */
@Serializable
internal data class LogRequestLakeField(
    @SerialName("msg")
    val message: String,
    @SerialName("object_data")
    val logData: List<Map<String, JsonElement>>? = null,
    @SerialName("trace")
    val trace: String? = null
)
