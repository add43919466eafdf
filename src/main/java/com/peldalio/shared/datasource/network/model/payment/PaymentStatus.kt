/*
 * Carries optional balances and a status string, both null when not supplied.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PaymentStatus(
    val balances: Balances? = null,
    val status: String? = null
): Parcelable
