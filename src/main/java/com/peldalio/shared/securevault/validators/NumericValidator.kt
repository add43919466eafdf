/*
 * Requires non-blank text made only of digit characters, and throws a distinct validation
 * exception for each failure. Whitespace-only text is reported as empty, while digits with an
 * embedded or surrounding space, such as " 12", fail as non-numeric. Only after both checks does
 * the text go to the next link, which is why the length and Luhn links can assume digits.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

internal class NumericValidator : BaseValidator() {

    override fun validate(text: String): Boolean {
        DefaultLogManager.info("Validating numeric value of the input text.")

        // Check if the text is empty after trimming whitespace
        if (text.trim().isEmpty()) {
            val errorMessage = LocalizationManager.strings.input_empty
            DefaultLogManager.error(errorMessage)
            throw ValidationException.EmptyValueException(errorMessage)
        }

        // Validate that all characters in the text are digits
        if (text.any { !it.isDigit() }) {
            DefaultLogManager.error("The input text contains non-numeric characters.")
            throw ValidationException.NumericValidationException(LocalizationManager.strings.input_non_numeric)
        }

        DefaultLogManager.info("Validation successful: The input text is purely numeric.")
        return super.validate(text)
    }
}
