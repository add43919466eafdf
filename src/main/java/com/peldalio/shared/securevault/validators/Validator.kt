/*
 * Single text check; implementations here throw on failure and otherwise return true.
 */
package com.peldalio.shared.securevault.validators

interface Validator {
    fun validate(text: String): Boolean
}
