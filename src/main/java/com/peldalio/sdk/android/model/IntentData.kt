/*
 * Holds an intent's payment details, decoded from JSON with kotlinx.serialization and passed
 * between Android components as a Parcelable.
 */
package com.peldalio.sdk.android.model

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.IntentStatus
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so JSON missing any key still decodes. Only
 * expirationDate, isLive and subscriptionInfo map to snake_case keys; the rest use the property
 * name as the key, e.g. "totalDiscount".
 */
@Parcelize
@Serializable
data class IntentData(
    val amount: AmountData? = null,
    val secret: String? = null,
    @SerialName("expiration_date")
    val expirationDate: String? = null,
    @SerialName("is_live")
    val isLive: Boolean? = null,
    val id: String? = null,
    val status: IntentStatus? = null,
    val fees: List<FeeItem>? = null,
    val totalDiscount: String? = null,
    val subtotalAmount: String? = null,
    @SerialName("subscription_info")
    val subscriptionInfo: SubscriptionInfo? = null
) : Parcelable
