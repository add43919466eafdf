/*
 * Typed failures of single field value checks, all tagged ErrorType.CARD_VALIDATION. The subclass
 * names the check that failed, and the thrower supplies the message.
 */
package com.peldalio.shared.securevault.exceptions

import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed class ValidationException(message: String) : MHThrowable(
    message,
    type = ErrorType.CARD_VALIDATION
) {

    internal class EmptyValueException(message: String) :
        ValidationException(message)

    internal class AlphabetValidationException(message: String) :
        ValidationException(message)

    internal class NumericValidationException(message: String) :
        ValidationException(message)

    /**
     * FormValidator shows this exception's message as the field error. Any other exception type,
     * or a null message, gets the localized invalid_field text instead.
     */
    internal class CustomRegexValidationException(message: String) :
        ValidationException(message)

    internal class RangeValueValidationException(message: String) :
        ValidationException(message)

    internal class LengthException(message: String) : ValidationException(message)

    internal class LuhnException(message: String) : ValidationException(message)
}
