/*
 * Formats dates as UTC ISO-8601 strings with milliseconds; toUtcString and toIsoString give the
 * same result.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as ISO-8601 strings in UTC, e.g. 2024-05-01T10:00:00.000Z. */
object DateUtils {
    internal const val ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Builds a new formatter on each call, since SimpleDateFormat is not thread-safe; TimeProvider
     * parses with this same pattern.
     */
    internal fun isoFormat() = SimpleDateFormat(ISO_FORMAT, Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun toIsoString(date: Date): String = isoFormat().format(date)

    fun toUtcString(date: Date): String = toIsoString(date)
}
