/*
 * Serializable session record; both fields are required and are renamed to snake_case serial
 * names.
 */
package com.moengage.core.internal.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BatchSession(
    @SerialName("session_id")
    val sessionId: String,

    @SerialName("start_time")
    val startTime: String
)
