/*
 * Checks a card number's Luhn checksum, letting a few fixed test numbers through unchecked. It
 * relies on an earlier link to ensure every character is a digit, since digitToInt throws on
 * anything else. Empty or whitespace text throws an empty-value exception; a failed checksum
 * throws a Luhn exception with a localized message. Both the test-number path and the passing path
 * continue down the chain.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

internal class LuhnValidator : BaseValidator() {

    /**
     * matches requires the whole text to equal one alternative, so a longer number that merely
     * contains one of them is still checksummed.
     */
    private val testCardsRegex = Regex(
         "1111000000000000|0000111111111111|0000222222222222|4242424242424242"
    )

    override fun validate(text: String): Boolean {
        DefaultLogManager.info("Performing Luhn validation for the input text.")

        // Check if the text is empty after trimming whitespace
        if (text.trim().isEmpty()) {
            val errorMessage = LocalizationManager.strings.input_empty
            DefaultLogManager.error(errorMessage)
            throw ValidationException.EmptyValueException(errorMessage)
        }

        // Return immediately for test card numbers
        if (testCardsRegex.matches(text)) {
            DefaultLogManager.info("Bypassing Luhn validation for test card number.")
            return super.validate(text)
        }

        // Perform the Luhn check
        val digits = text.reversed().map { it.digitToInt() }
        val sum = digits.foldIndexed(0) { index, acc, digit ->
            val isSecondDigit = index % 2 != 0
            // The table holds each digit doubled with its two digits summed: 7 gives 14, which
            // gives 5. For example, "79927398713" sums to 42 at even indices plus 28 at odd
            // indices, making 70.
            acc + if (isSecondDigit) listOf(0, 2, 4, 6, 8, 1, 3, 5, 7, 9)[digit] else digit
        }

        if (sum % 10 != 0) {
            DefaultLogManager.error("The input text does not pass the Luhn check.")
            throw ValidationException.LuhnException(LocalizationManager.strings.input_luhn_fail)
        }

        DefaultLogManager.info("Validation successful: The input text passes the Luhn check.")
        return super.validate(text)
    }
}
