/*
 * Forms a chain of validators: each subclass checks its own rule, then calls super, which passes
 * the text to the next link or returns true at the end.
 */
package com.peldalio.shared.securevault.validators

internal open class BaseValidator : Validator {
    private var nextValidator: Validator? = null

    fun setNextValidator(validator: Validator) {
        this.nextValidator = validator
    }

    override fun validate(text: String): Boolean {
        return nextValidator?.validate(text) ?: true
    }
}
