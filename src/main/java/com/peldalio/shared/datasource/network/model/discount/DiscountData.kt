/*
 * Pairs an optional discount with an amount string, and both default to null so JSON missing
 * either key still decodes.
 */
package com.peldalio.shared.datasource.network.model.discount

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DiscountData(
    @SerialName("discount")
    val discount: DiscountItem? = null,
    @SerialName("amount")
    val amount: String? = null
) : Parcelable
