/*
 * Turns library metadata into a readable string for logs, and cleans a loose property map into a
 * string-only map for events. Blank or overlong keys and values that are not strings, numbers or
 * booleans are dropped, and each drop is logged at debug level. Values are cut to a UTF-16 length
 * limit by truncateToUtf16Length, which never leaves half of a surrogate pair.
 */
package analytics.events

import app.device.Logger
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.LibraryInfo

internal fun describeLibraryInfo(libraryInfo: LibraryInfo): String {
    return libraryInfo.format()
}

private fun LibraryInfo.format(): String {
    return "LibraryInfo(" +
        "name=${name}, " +
        "versionString=${versionString}, " +
        "flavor=${flavor}, " +
        "buildNumber=${buildNumber}" +
        ")"
}

/**
 * The checks run in a fixed order: key, then type, then truncation, then blankness. Keys are only
 * ever rejected, never shortened. A null value falls into the unsupported branch and is dropped.
 */
internal fun Map<String, Any?>.sanitizeProperties(
    maxKeyLength: Int = 512,
    maxValueLength: Int = 1024,
): Map<String, String> {
    val properties = mutableMapOf<String, String>()
    forEach { (k, v) ->
        if (k.isBlank()) {
            Logger.debug(message = "A property with a blank key was omitted.")
            return@forEach
        }

        if (k.length > maxKeyLength) {
            Logger.debug(
                message = "Property key \"$k\" was omitted because it exceeds the " +
                    "$maxKeyLength UTF-16 code unit limit.",
            )
            return@forEach
        }

        val string: String? = when (v) {
            is String -> v
            is Number -> v.toString()
            is Boolean -> v.toString()
            else -> {
                Logger.debug(
                    message = "Property \"$k\" was omitted because its value is not a supported type (String, Number, Boolean, PropertyValue).",
                )
                null
            }
        }

        if (string == null) return@forEach

        val (value, wasShortened) = string.truncateToUtf16Length(maxValueLength)
        if (wasShortened) {
            Logger.debug(
                message = "Value for property \"$k\" was truncated because it " +
                    "exceeded the $maxValueLength UTF-16 code unit limit.",
            )
        }

        // This check runs after truncation, so a value made only of spaces is dropped even when it
        // fits the limit.
        if (value.isBlank()) {
            Logger.debug(message = "Property \"$k\" was omitted because its value was blank.")
            return@forEach
        }

        properties[k] = value
    }

    return properties
}

/**
 * For example, "ab😀" has length 4 because the emoji takes two code units. With maxLength 3,
 * this[3] is a low surrogate and this[2] is a high one, so the result is ("ab", true). The
 * maxLength > 0 guard keeps this[maxLength - 1] from reading index -1.
 */
internal fun String.truncateToUtf16Length(maxLength: Int): Pair<String, Boolean> {
    if (length <= maxLength) return this to false
    // If the cut would split a surrogate pair, cut one code unit earlier
    // so the whole character is excluded.
    return if (maxLength > 0 &&
        this[maxLength].isLowSurrogate() &&
        this[maxLength - 1].isHighSurrogate()
    ) {
        substring(0, maxLength - 1) to true
    } else {
        substring(0, maxLength) to true
    }
}
