/*
 * Serializable metadata that sits in the meta field of the events payload.
 */
package com.moengage.inapp.internal.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NortaVanMetaData(
    val appState: String,
    @SerialName("request_time")
    val requestTime: String
)
