/*
 * Wraps the embed_details JSON object of a subscription action; when that key is absent, the field
 * stays null.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SubscriptionActionData(
    @SerialName(value = "embed_details")
    val embedDetails: SubscriptionEmbedDetails? = null
) : Parcelable
