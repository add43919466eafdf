/*
 * Checks a card number as digits only, then 13 to 19 characters long, then optionally the Luhn
 * checksum; the first failing link throws.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.di.PeldaLioStore

internal class CreditCardValidator : Validator {
        
    private val validator: Validator

    init {
        val lengthValidator = LengthValidator(13..19)
        val numericValidator = NumericValidator()
        val luhnValidator = LuhnValidator()

        numericValidator.setNextValidator(lengthValidator)
        // The Luhn link sits after numeric and length, so it only ever sees non-empty all-digit
        // text.
        if (PeldaLioStore.cardFormConfiguration.enableCardNumberValidation)
            lengthValidator.setNextValidator(luhnValidator)

        validator = numericValidator
    }

    override fun validate(text: String): Boolean {
        return validator.validate(text)
    }
}
