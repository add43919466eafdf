/*
 * Describes the JSON body for paying with a stored card token, and is Parcelable so it can pass
 * between Android components.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * useWalletBalance is sent under the key partial_wallet, and the other renamed fields map to
 * snake_case keys.
 */
@Serializable
@Parcelize
data class UseCardTokenRequest(
    @SerialName("card_token_id")
    val cardTokenId: String,
    val cvv: String? = null,
    @SerialName("partial_wallet")
    val useWalletBalance: Boolean? = null,
    @SerialName("installment_id")
    val installmentPlanID: String? = null,
    @SerialName("issuer_code")
    val issuerCode: String? = null
) : Parcelable
