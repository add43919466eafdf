/*
 * Checks a security code by running the numeric check first, then the length check, so "12a" fails
 * as non-numeric and "12" fails length 3..4.
 */
package com.peldalio.shared.securevault.validators

internal class CVVValidator : Validator {

    private val validator: Validator

    init {
        val lengthValidator = LengthValidator(3..4)
        val numericValidator = NumericValidator().apply {
            setNextValidator(lengthValidator)
        }
        validator = numericValidator
    }

    override fun validate(text: String): Boolean {
        return validator.validate(text)
    }
}
