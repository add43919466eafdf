package com.peldalio.shared.datasource.network.model.vault

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The card fields sent to the vault for a token; a field the form lacks stays null.
 */
@Serializable
data class CardFields(
    @SerialName("card_holder_name")
    val cardHolderName: String? = null,
    @SerialName("card_number")
    val cardNumber: String? = null,
    @SerialName("expiry_month")
    val expireMonth: String? = null,
    @SerialName("expiry_year")
    val expireYear: String? = null,
    val cvv: String? = null,
)
