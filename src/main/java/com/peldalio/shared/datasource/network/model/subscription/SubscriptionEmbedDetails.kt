/*
 * Holds the JSON plans list; null means the key was absent, unlike an empty list sent in the
 * payload.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SubscriptionEmbedDetails(
    @SerialName(value = "plans")
    val plans: List<SubscriptionPlan>? = null
) : Parcelable
