/*
 * Top-level wrapper whose JSON "data" key decodes into DiscountData, and a missing key leaves data
 * null.
 */
package com.peldalio.shared.datasource.network.model.discount

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DiscountResponse(
    @SerialName("data")
    val data: DiscountData? = null
) : Parcelable
