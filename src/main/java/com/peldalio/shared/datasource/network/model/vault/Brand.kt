/*
 * Lists card brands, pairing each lowercase JSON name with a capitalised brandName for display.
 * Parcelize and Serializable encode constants by name and SerialName respectively.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Instrumented
enum class Brand(val brandName: String) : Parcelable {
    @SerialName("visa")
    VISA(brandName = "Visa"),

    @SerialName("mastercard")
    MASTERCARD(brandName = "Mastercard"),

    @SerialName("mada")
    MADA(brandName = "Mada"),

    @SerialName("amex")
    AMEX(brandName = "Amex"),

    /**
     * Matches only the literal "unknown", and nothing here maps unlisted brand strings to it.
     */
    @SerialName("unknown")
    UNKNOWN(brandName = "Unknown"),
}
