/*
 * Card brand data usable by kotlinx serialization and Android Parcelable.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CardBrand(
    val brand: Brand,
    val first6Digits: String = "",
    val brandIconUrl: String
) : Parcelable
