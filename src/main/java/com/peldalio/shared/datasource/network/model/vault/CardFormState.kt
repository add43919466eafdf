package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable
import com.peldalio.shared.securevault.fields.FieldType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The whole card form: valid only when every field in fields is.
 */
@Serializable
@Parcelize
data class CardFormState(
    val isValid: Boolean,
    val fields: Map<FieldType, CardFieldState>
) : Parcelable
