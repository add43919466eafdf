/*
 * Translates LoggerSeverity into Kermit's Severity for Logger.setMinSeverity; None has no Kermit
 * counterpart and maps to Error.
 */
@file:JvmName("LoggerManagerKt")

package com.peldalio.shared.util

import co.touchlab.kermit.Severity

internal fun LoggerSeverity.toKermitSeverity() : Severity {
    return when (this) {
        LoggerSeverity.Verbose -> Severity.Verbose
        LoggerSeverity.Debug -> Severity.Debug
        LoggerSeverity.Info -> Severity.Info
        LoggerSeverity.Warn -> Severity.Warn
        LoggerSeverity.Error -> Severity.Error
        LoggerSeverity.Assert -> Severity.Assert
        LoggerSeverity.None -> Severity.Error
    }
}
