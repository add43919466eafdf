/*
 * Reduces the current year to its last two digits for expiry-year range checks.
 */
@file:JvmName("ExpireYearValidatorKt")

package com.peldalio.shared.securevault.validators

import com.peldalio.shared.securevault.utils.getCurrentYear

internal fun getCurrentYearYY(): Int {
    val year = getCurrentYear()
    return year % 100
}
