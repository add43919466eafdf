/*
 * Holds amount data that kotlinx.serialization decodes and Android can parcel; every field
 * defaults to null, so JSON that lacks any key still decodes.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcelable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two fields, displayValue and maxPayoutAmount, read snake_case JSON keys through SerialName.
 */
@Instrumented
@Serializable
@Parcelize
data class AmountData(
    val value: String? = null,
    val formatted: Double? = null,
    val currency: String? = null,
    @SerialName("display_value")
    val displayValue: String? = null,
    @SerialName("max_payout_amount")
    val maxPayoutAmount: Double? = null

) : Parcelable
