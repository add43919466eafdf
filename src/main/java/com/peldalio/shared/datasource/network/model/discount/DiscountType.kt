/*
 * Enumerates discount kinds, and each constant's SerialName equals its type string, so the JSON
 * form and the type property always match.
 */
package com.peldalio.shared.datasource.network.model.discount

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class DiscountType(val type: String) : Parcelable {
    @SerialName("amount")
    AMOUNT("amount"),

    @SerialName("percentage")
    PERCENTAGE("percentage");
}
