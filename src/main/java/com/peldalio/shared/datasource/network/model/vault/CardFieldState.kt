/*
 * Holds one card input field's validation result, its formatted text and field type, for kotlinx
 * serialization and Android Parcelable passing.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable
import com.peldalio.shared.securevault.fields.FieldType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CardFieldState(
    val isValid: Boolean,
    val errorMessage: String? = null,
    val formattedValue: String,
    val fieldType: FieldType,
    val cardBrand: CardBrand? = null,
    val length: Int? = null
) : Parcelable
