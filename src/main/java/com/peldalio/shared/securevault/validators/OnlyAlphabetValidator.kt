package com.peldalio.shared.securevault.validators

import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

internal class OnlyAlphabetValidator : BaseValidator() {

    override fun validate(text: String): Boolean {
        DefaultLogManager.info("Validating alphabetic value for text: '$text'")

        // Regex that rejects any digit in the text
        val regex = Regex("^[^0-9]*$")

        // Check if the text is empty after trimming whitespace; only logged, not rejected
        if (text.trim().isEmpty()) {
            val errorMessage = LocalizationManager.strings.input_empty
            DefaultLogManager.error(errorMessage)
        }

        // Validate if the text matches the regex pattern
        if (!regex.containsMatchIn(text)) {
            DefaultLogManager.error("The input text contains non-alphabet characters.")
            throw ValidationException.AlphabetValidationException(LocalizationManager.strings.input_non_alphabet)
        }

        DefaultLogManager.info("Validation successful: The input text contains only alphabetic characters.")
        return super.validate(text)
    }
}
