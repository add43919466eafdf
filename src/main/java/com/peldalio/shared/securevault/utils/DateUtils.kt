/*
 * Reads the current month and year from a new default Calendar each call; MONTH is zero-based, so
 * one is added to give 1 to 12.
 */
package com.peldalio.shared.securevault.utils

import java.util.Calendar

internal fun getCurrentMonth(): Int {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.MONTH) + 1
}

internal fun getCurrentYear(): Int {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.YEAR)
}
