package com.moengage.geofence.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.transition.TransitionTypeSerializer

/** Represents a campaign specific for geofences . */
@Serializable
data class GeoCampaign(
    @Serializable(with = TransitionTypeSerializer::class)
    val transitionType: Int,
    @SerialName("lat") val latitude: Double,
    @SerialName("lng") val longitude: Double,
    @SerialName("distance") val radius: Float,
    @SerialName("expiry") val expiryDuration: Long = -1L,
    @SerialName("ldelay") val loiteringDelay: Int = -1,
    @SerialName("responsiveness_time") val responsiveness: Int = 0,
    val geoId: String,
    @SerialName("cid") val campaignId: String = ""
)
