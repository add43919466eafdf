/*
 * Describes one discount: titles keyed by Language, a DiscountType, and its value as a string, all
 * nullable with null defaults so sparse JSON decodes.
 */
package com.peldalio.shared.datasource.network.model.discount

import android.os.Parcelable

import com.peldalio.shared.datasource.network.model.common.Language

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DiscountItem(
    @SerialName("title")
    val title: Map<Language, String>? = null,
    @SerialName("type")
    val type: DiscountType? = null,
    @SerialName("value")
    val value: String? = null
) : Parcelable
