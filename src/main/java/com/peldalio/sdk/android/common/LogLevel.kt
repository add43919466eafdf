/*
 * Names SDK log levels and parses them from text.
 */
package com.peldalio.sdk.android.common

enum class LogLevel(val level: String) {
    Verbose("VERBOSE"),
    Debug("DEBUG"),
    Info("INFO"),
    Warn("WARN"),
    Error("ERROR"),
    Assert("ASSERT");

    companion object {
        /**
         * Compared case-insensitively; unknown text such as "trace" falls back to Info.
         */
        fun from(level: String): LogLevel {
            return LogLevel.entries.firstOrNull {
                it.level.lowercase() == level.lowercase()
            } ?: Info
        }
    }
}
