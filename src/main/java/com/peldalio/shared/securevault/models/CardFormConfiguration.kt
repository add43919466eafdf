/*
 * Card-form settings carried as JSON or a Parcelable. When a key is missing, the defaults apply:
 * the holder name is optional, there are no holder validations, and card-number validation stays
 * on.
 */
package com.peldalio.shared.securevault.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CardFormConfiguration(

    @SerialName("isCardHolderNameRequired")
    val isCardHolderNameRequired: Boolean = false,

    @SerialName("cardHolderValidations")
    val cardHolderValidations: Map<String, String> = emptyMap(),

    @SerialName("enableCardNumberValidation")
    val enableCardNumberValidation: Boolean = true,

) : Parcelable
