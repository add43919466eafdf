/*
 * Decodes a response listing subscription plan groups alongside next, previous and count values.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The group list is read from the JSON key data; any missing key leaves its field null.
 */
@Serializable
@Parcelize
data class SubscriptionPlanGroupsServerResponse(
    val next: String? = null,
    val previous: String? = null,
    @SerialName("data")
    val results: List<SubscriptionPlanGroup>? = null,
    val count: Int? = null
) : Parcelable
