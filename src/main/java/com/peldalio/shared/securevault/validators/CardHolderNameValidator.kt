/*
 * Builds the cardholder-name chain from shared form configuration when constructed: length first,
 * then the no-digits check, then each configured regex validator in iteration order. Configuration
 * changes after construction are not seen by an existing instance. Because the regex links follow
 * the alphabet check, they also run on an empty name that the length link allowed.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.di.PeldaLioStore

internal class CardHolderNameValidator : Validator {

    private val validator: Validator

    init {
        // Empty text passes this link only when the name is optional; otherwise "Ann" (length 3)
        // is rejected against 6..Int.MAX_VALUE.
        val lengthValidator = LengthValidator(6..Int.MAX_VALUE , !PeldaLioStore.cardFormConfiguration.isCardHolderNameRequired)
        var currentValidator: BaseValidator = OnlyAlphabetValidator()

        lengthValidator.apply {
            setNextValidator(currentValidator)
        }

        if (PeldaLioStore.cardFormConfiguration.cardHolderValidations.isNotEmpty()) {
            // Each entry maps an error message to the pattern it guards
            PeldaLioStore.cardFormConfiguration.cardHolderValidations.forEach { (message, pattern) ->
                val nextValidator = RegexValidator(
                    pattern = pattern,
                    errorMessage = message
                )
                // Appending to the current tail keeps the links in the map's iteration order, and
                // the first failing pattern throws with its own message.
                currentValidator.setNextValidator(nextValidator)
                currentValidator = nextValidator
            }
        }

        validator = lengthValidator
    }

    override fun validate(text: String): Boolean {
        return validator.validate(text)
    }
}
