package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A balance the customer can pay with, such as the self-serve wallet.
 */
@Serializable
@Parcelize
data class CustomerBalance(
    val amount: Double? = null,
    @SerialName("currency_iso3")
    val currencyISO3: String? = null,
    @SerialName("wallet_icon_url")
    val walletIconUrl: String? = null,
    val selected: Boolean? = null,
) : Parcelable
