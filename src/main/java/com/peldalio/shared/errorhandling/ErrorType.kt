/*
 * Classifies where an error came from. Serialized data uses the lowercase serial names, so
 * renaming a constant leaves the format unchanged.
 */
package com.peldalio.shared.errorhandling

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class ErrorType : Parcelable {
    /**
     * Network error
     */
    @SerialName("network") NETWORK,

    /**
     * Unknown error
     */
    @SerialName("unknown") UNKNOWN,

    /**
     * Card validation error
     */
    @SerialName("card_validation") CARD_VALIDATION,

    /**
     * Cancelled error
     */
    @SerialName("cancelled") CANCELLED
}
