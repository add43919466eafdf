/*
 * Sealed set of card form errors, each built from a message supplied by the caller and reported
 * through MHThrowable under ErrorType.CARD_VALIDATION.
 */
package com.peldalio.shared.securevault.exceptions

import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Because the class is sealed, all its subclasses are here, so a when over them can be exhaustive
 * without an else branch.
 */
@Instrumented
internal sealed class CardFormExceptions(message: String) : MHThrowable(
    message = message,
    type = ErrorType.CARD_VALIDATION
) {
    internal class InvalidFieldException(message: String) :
        CardFormExceptions(message)

    internal class ExpireDateIsInThePast(message: String) :
        CardFormExceptions(message)

    internal class RedundantFieldTypeException(message: String) :
        CardFormExceptions(message)

    internal class MissingFieldTypeException(message: String) :
        CardFormExceptions(message)
}
