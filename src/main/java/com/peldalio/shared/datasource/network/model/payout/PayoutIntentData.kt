/*
 * Models a payout intent decoded from network JSON, where @SerialName maps snake_case keys onto
 * the Kotlin properties, and @Parcelize lets the same object be passed between Android components.
 */
package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.IntentStatus
import com.peldalio.shared.datasource.network.model.payment.IntentMethodItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and has a default, so JSON missing any key still decodes; isLive and
 * formOnly default to false, while the hide flags default to null.
 */
@Parcelize
@Serializable
data class PayoutIntentData(
    val amount: Double? = null,
    @SerialName("amount_currency") val amountCurrency: String? = null,
    @SerialName("is_live") val isLive: Boolean? = false,
    @SerialName("max_payout_amount") val maxPayoutAmount: Double? = null,
    val id: String? = null,
    val secret: String? = null,
    @SerialName("form_only") val formOnly: Boolean? = false,
    @SerialName("payout_methods") val payoutMethods: List<IntentMethodItem>? = null,
    val status: IntentStatus? = null,
    @SerialName("hide_amount_sidebar") val hideAmountSidebar: Boolean? = null,
    @SerialName("hide_header") val hideHeader: Boolean? = null
) : Parcelable
