/*
 * Accepts only a two-digit month: "07" passes, "7" fails the length check, and "00" or "13" fail
 * the 1..12 range check.
 */
package com.peldalio.shared.securevault.validators

internal class ExpireMonthValidator : Validator {
        
    private val validator: Validator

    init {
        val lengthValidator = LengthValidator(2..2)
        val numericValidator = NumericValidator()
        val rangeValidator = RangeValueValidator(1..12)

        numericValidator.setNextValidator(lengthValidator)
        lengthValidator.setNextValidator(rangeValidator)

        validator = numericValidator
    }

    override fun validate(text: String): Boolean {
        return validator.validate(text)
    }
}
