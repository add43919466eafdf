/*
 * Accepts a two-digit year not earlier than the current two-digit year. That lower bound is fixed
 * when the instance is built, so a long-lived instance keeps last year's bound.
 */
package com.peldalio.shared.securevault.validators

internal class ExpireYearValidator : Validator {

    private val validator: Validator

    init {
        val lengthValidator = LengthValidator(2..2)
        val numericValidator = NumericValidator()
        val rangeValidator = RangeValueValidator(getCurrentYearYY()..Int.MAX_VALUE)

        numericValidator.setNextValidator(lengthValidator)
        lengthValidator.setNextValidator(rangeValidator)

        validator = numericValidator
    }

    override fun validate(text: String): Boolean {
        return validator.validate(text)
    }
}
