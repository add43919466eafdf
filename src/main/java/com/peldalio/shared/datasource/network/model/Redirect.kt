/*
 * Holds an optional redirect URL and redirect strategy that can be decoded from JSON and passed
 * between Android components.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field missing from the input falls back to its null default instead of failing decoding.
 */
@Parcelize
@Serializable
data class Redirect(
    @SerialName("redirect_url")
    val redirectUrl: String? = null,
    @SerialName("redirect_strategy")
    val redirectStrategy: String? = null
) : Parcelable
