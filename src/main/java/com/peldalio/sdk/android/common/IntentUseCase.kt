package com.peldalio.sdk.android.common

import com.peldalio.shared.util.LoggerSeverity
import com.peldalio.shared.util.Type

/**
 * The when is exhaustive, so a new IntentType constant will not compile until it is mapped here.
 */
internal fun IntentType.toKmmType(): Type {
    return when (this) {
        IntentType.Payment -> Type.PAYMENT
        IntentType.Payout -> Type.PAYOUT
    }
}

/**
 * Exhaustive as well; every LogLevel needs a LoggerSeverity counterpart.
 */
fun LogLevel.toLoggerSeverity(): LoggerSeverity = when (this) {
    LogLevel.Verbose -> LoggerSeverity.Verbose
    LogLevel.Debug -> LoggerSeverity.Debug
    LogLevel.Info -> LoggerSeverity.Info
    LogLevel.Warn -> LoggerSeverity.Warn
    LogLevel.Error -> LoggerSeverity.Error
    LogLevel.Assert -> LoggerSeverity.Assert
}
