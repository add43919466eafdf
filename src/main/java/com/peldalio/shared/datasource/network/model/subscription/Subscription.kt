/*
 * Holds a subscription decoded from JSON, where each field falls back to null when its key is
 * absent.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parcelize generates the Parcelable implementation.
 */
@Serializable
@Parcelize
data class Subscription(
    @SerialName(value = "current_status") val currentStatus: SubscriptionStatusData? = null,
    @SerialName(value = "id") val id: String? = null
) : Parcelable
