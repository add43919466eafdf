/*
 * Serializable wrapper that holds geofence-hit query parameters as one JSON object, written under
 * the key "query_params".
 */
package com.moengage.geofence.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable data class GeofenceHitPayload(
    @SerialName("query_params") val queryParams: JsonObject
)
