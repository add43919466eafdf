package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Installment Plan Data Model.
 *
 */
@Parcelize
@Serializable
data class InstallmentPlanData(
    val id: String? = null,
    val issuerCode: String? = null
) : Parcelable
