/*
 * Works out a card's brand from its number, hands out that brand's formatter and validator for
 * each field type, and publishes the current brand through a StateFlow. Every method derives the
 * brand afresh from the number it is given, falling back to UNKNOWN when the number is null.
 * updateBrand is the only writer of both the flow and the remembered last brand. The last brand is
 * used just for logging the change.
 */
package com.peldalio.shared.securevault.collectors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.formatters.TextFormatter
import com.peldalio.shared.securevault.models.CardBrandInternal
import com.peldalio.shared.securevault.validators.Validator
import com.peldalio.shared.util.DefaultLogManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CardBrandManager {
    private val _brandChangeFlow = MutableStateFlow(CardBrandInternal.UNKNOWN.getCardBrand(""))
    /**
     * Read-only view for collectors, so only updateBrand can emit.
     */
    val brandChangeFlow = _brandChangeFlow.asStateFlow()

    private var lastCardBrandInternal: CardBrandInternal? = null

    fun getCardBrandInternal(cardNumber: String?): CardBrandInternal {
        // A null number yields UNKNOWN without consulting fromCardNumber.
        return cardNumber?.let { CardBrandInternal.fromCardNumber(it) } ?: CardBrandInternal.UNKNOWN
    }

    fun getFormatter(
        type: FieldType,
        cardNumber: String?,
    ): TextFormatter {
        val cardBrand = getCardBrandInternal(cardNumber)
        DefaultLogManager.info("Retrieving formatter for type: $type")
        return cardBrand.formatter(type)
    }

    fun getValidator(
        type: FieldType,
        cardNumber: String?,
    ): Validator {
        val cardBrand = getCardBrandInternal(cardNumber)
        DefaultLogManager.info("Retrieving validator for type: $type")
        return cardBrand.validator(type)
    }

    fun updateBrand(cardNumber: String?) {
        val cardBrand = getCardBrandInternal(cardNumber)
        DefaultLogManager.info("Card brand changed from $lastCardBrandInternal to $cardBrand")
        lastCardBrandInternal = cardBrand
        // take(6) never throws on shorter input, and a null number becomes an empty prefix, so
        // "4111" gives a four-character prefix and takes the else branch.
        val firstSix = cardNumber?.take(6) ?: ""
        // The detected brand is only published once a full six-digit prefix is known
        _brandChangeFlow.update {
            // Since take(6) caps the prefix, length > 5 means exactly six characters; for
            // "41111111" the brand is built from "411111".
            if (firstSix.length > 5) {
                cardBrand.getCardBrand(firstSix)
            } else {
                // Below six characters the whole number, not the prefix, is handed to UNKNOWN.
                CardBrandInternal.UNKNOWN.getCardBrand(cardNumber ?: "")
            }
        }
    }
}
