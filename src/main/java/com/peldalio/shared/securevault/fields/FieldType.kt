package com.peldalio.shared.securevault.fields

import com.peldalio.shared.localization.LocalizationManager
import kotlinx.serialization.Serializable

/**
 * The card form's fields. type is the key a field's error carries; label is the field's name in
 * the current locale.
 */
@Serializable
enum class FieldType(val type: String) {
    CARD_NUMBER("card_number"),
    EXPIRE_MONTH("expiry_month"),
    EXPIRE_YEAR("expiry_year"),
    CVV("cvv"),
    CARD_HOLDER_NAME("card_holder_name");

    val label: String
        get() = when (this) {
            CARD_NUMBER -> LocalizationManager.strings.card_number
            EXPIRE_MONTH -> LocalizationManager.strings.expiry_month
            EXPIRE_YEAR -> LocalizationManager.strings.expiry_year
            CVV -> LocalizationManager.strings.cvv
            CARD_HOLDER_NAME -> LocalizationManager.strings.card_holder_name
        }
}
