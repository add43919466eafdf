/*
 * Holds the optional validation messages for one payment form field, decoded from JSON and passed
 * between Android components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each message defaults to null, so a payload may leave out any rule.
 */
@Parcelize
@Serializable
data class ErrorMessagesData(
    val blank: String? = null,
    @SerialName("null") val nullState: String? = null,
    @SerialName("min_length") val minLength: String? = null,
    val invalid: String? = null,
    @SerialName("required") val requiredMessage: String? = null,
    @SerialName("max_length") val maxLength: String? = null,
    @SerialName("min_value") val minValue: String? = null,
    @SerialName("max_value") val maxValue: String? = null
) : Parcelable
