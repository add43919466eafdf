/*
 * Logging levels from most to least verbose; None silences DefaultLogManager.
 */
package com.peldalio.shared.util

enum class LoggerSeverity {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Assert,
    None
}
