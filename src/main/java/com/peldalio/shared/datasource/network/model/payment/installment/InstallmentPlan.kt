package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Installment Plan Model Data class.
 *
 */
@Parcelize
@Serializable
data class InstallmentPlan(
    val id: String? = null,
    @SerialName("installment_period")
    val installmentPeriod: Int? = null,
    @SerialName("interest_rate")
    val interestRate: Double? = null,
    val amount: AmountData? = null,
    @SerialName("upfront_fees")
    val upfrontFees: Double? = null,
    @SerialName("issuer_code")
    val issuerCode: String? = null
) : Parcelable
