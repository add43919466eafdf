/*
 * Parses the text as an Int and requires it to lie in a closed range, throwing a localized range
 * exception otherwise. Leading zeros are fine, so "08" becomes 8 and passes 1..12. Blank text
 * throws an empty-value exception before any parsing.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

internal class RangeValueValidator<R : ClosedRange<Int>>(
    private val range: R
) : BaseValidator() {

    override fun validate(text: String): Boolean {
        DefaultLogManager.info("Validating range value for text: '$text'")

        // Check if the text is empty after trimming whitespace
        if (text.trim().isEmpty()) {
            val errorMessage = LocalizationManager.strings.input_empty
            DefaultLogManager.error(errorMessage)
            throw ValidationException.EmptyValueException(errorMessage)
        }

        // toIntOrNull gives null both for non-numeric text and for values past Int's range, such
        // as "99999999999", and both are reported as range failures.
        val value = text.toIntOrNull()

        // Validate that the value is within the specified range
        if (value == null || value !in range) {
            DefaultLogManager.error("The value of the input ($value) is outside the allowed range: $range.")
            // When parsing failed, value is null, so the message receives the text "null".
            throw ValidationException.RangeValueValidationException(LocalizationManager.strings.input_range_error(value.toString(),this.range.toString()))
        }

        DefaultLogManager.info("Validation successful: The value of the input ($value) is within the allowed range: $range.")
        return super.validate(text)
    }
}
