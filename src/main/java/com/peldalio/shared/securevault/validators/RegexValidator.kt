/*
 * Wraps a caller-supplied pattern and error message as one link in the chain, compiling the
 * pattern once at construction. Any text with at least one match passes on to the next link;
 * otherwise it throws a custom-regex exception carrying the supplied message.
 */
package com.peldalio.shared.securevault.validators

import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.util.DefaultLogManager

internal class RegexValidator(
    pattern: String,
    private val errorMessage: String,
    options: Set<RegexOption> = emptySet()
) : BaseValidator() {

    // Compile regex once
    private val regex: Regex = run {
        // A blank pattern or a syntax error is rethrown as IllegalArgumentException at
        // construction, so one bad configured pattern stops the whole cardholder chain from being
        // built.
        try {
            require(!pattern.isBlank()) { "Regex pattern cannot be empty." }
            Regex(pattern, options)
        } catch (e: Exception) {
            DefaultLogManager.error("Invalid regex pattern '$pattern': ${e.message}")
            throw IllegalArgumentException("Invalid regex pattern", e)
        }
    }

    override fun validate(text: String): Boolean {
        DefaultLogManager.info("Running regex validation")

        // containsMatchIn needs only a partial match unless the pattern is anchored, so "[A-Z]"
        // accepts "john Smith".
        return if (!regex.containsMatchIn(text)) {
            DefaultLogManager.error("Regex validation failed. Pattern='${regex.pattern}'")
            throw ValidationException.CustomRegexValidationException(errorMessage)
        } else {
            DefaultLogManager.info("Regex validation passed.")
            super.validate(text)
        }
    }
}
