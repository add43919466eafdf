/*
 * Rejects text whose character count falls outside a closed range, with an option to let empty
 * text through. Failure throws a length exception carrying a localized message; success hands the
 * text to the next link.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

internal class LengthValidator(
    private val validLengthRange: ClosedRange<Int>,
    private val allowEmpty: Boolean = false
) : BaseValidator() {

    override fun validate(text: String): Boolean {
        DefaultLogManager.info("Validating length of the input text.")
        // Check if the length of the text is within the valid range
        if (!(allowEmpty && text.isEmpty()) && text.length !in validLengthRange) {
            val errorMessage = LocalizationManager.strings.input_length_error(text.length.toString(),validLengthRange.toString())
            DefaultLogManager.error(errorMessage)
            throw ValidationException.LengthException("$errorMessage")
        }
        DefaultLogManager.info("Validation successful: The length of the input text (${text.length}) is valid.")
        // An allowed empty string still continues down the chain, so later links must cope with
        // it.
        return super.validate(text)
    }
}
