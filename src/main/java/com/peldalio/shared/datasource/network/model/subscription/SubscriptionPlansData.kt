/*
 * Middle layer of the subscription plans JSON, exposing the object under action_data, or null when
 * that key is absent.
 */
package com.peldalio.shared.datasource.network.model.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SubscriptionPlansData(
    @SerialName("action_data")
    val actionData: SubscriptionActionData? = null
) : Parcelable
