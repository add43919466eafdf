/*
 * Carries a decoded API error body that can also be passed between Android components as a
 * Parcelable.
 */
package com.peldalio.shared.errorhandling

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "status" fills error, and either field left out of the payload stays null.
 */
@Parcelize
@Serializable
data class NetworkApiErrorResponseModel(
    @SerialName("status")
    val error: NetworkErrorModel? = null,
    val detail: String? = null
): Parcelable
