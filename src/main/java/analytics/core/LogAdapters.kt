/*
 * Bridges the log.core levels and sinks to the SDK's Logger and LogLevel types.
 */
package analytics.core

import analytics.api.Logger
import log.core.LogLevel2
import log.core.LogSink

/**
 * Any level not listed maps to NONE.
 */
internal fun LogLevel2.toLogLevel() = when(this) {
    LogLevel2.NONE -> LogLevel.NONE
    LogLevel2.ERROR -> LogLevel.ERROR
    LogLevel2.WARN -> LogLevel.WARN
    LogLevel2.INFO -> LogLevel.INFO
    LogLevel2.DEBUG -> LogLevel.DEBUG
    LogLevel2.TRACE -> LogLevel.TRACE
    else -> LogLevel.NONE
}

/**
 * Wraps the Logger as a LogSink that converts each incoming level before logging.
 */
fun Logger.toLogger() = LogSink { logLevel, message, tag, throwable ->
    log(logLevel.toLogLevel(), message, tag, throwable)
}
