/*
 * Process-wide logger that forwards to Kermit's global Logger. It prefixes every message with the
 * platform name in brackets and falls back to Kermit's default tag when none is passed. The stored
 * level acts as a master switch: at None every method returns before logging. Any other level is
 * enforced by Kermit's minimum severity, which setSeverity updates.
 */
package com.peldalio.shared.util

import co.touchlab.kermit.Logger
import com.peldalio.shared.getPlatform

internal object DefaultLogManager : LoggerManager {

    /**
     * Starts at Info, so messages are forwarded even before setSeverity is ever called.
     */
    private var logLevel = LoggerSeverity.Info

    override fun setSeverity(severity: LoggerSeverity) {
        logLevel = severity
        Logger.setMinSeverity(severity.toKermitSeverity())
        // Runs after the Kermit threshold changes, so the device-info and level lines, both logged
        // at Info, appear only for Verbose, Debug or Info.
        logDeviceInfo()
        logLevel.let {
            info("Log Level Set to $it")
        }
    }

    override fun logDeviceInfo() {
        if (logLevel == LoggerSeverity.None) return
        logLevel.let {
            info("Device Info: ${getPlatform().deviceInfo}")
        }
    }

    override fun verbose(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel == LoggerSeverity.None) return
        Logger.v("[${getPlatform().name}] - $message", throwable, tag ?: Logger.tag)
    }

    override fun debug(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel == LoggerSeverity.None) return
        Logger.d("[${getPlatform().name}] - $message", throwable, tag ?: Logger.tag)
    }

    override fun info(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel == LoggerSeverity.None) return
        Logger.i("[${getPlatform().name}] - $message", throwable, tag ?: Logger.tag)
    }

    override fun warning(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel == LoggerSeverity.None) return
        Logger.w("[${getPlatform().name}] - $message", throwable, tag ?: Logger.tag)
    }

    override fun error(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel == LoggerSeverity.None) return
        Logger.e("[${getPlatform().name}] - $message", throwable, tag ?: Logger.tag)
    }

    override fun assert(message: String, throwable: Throwable?, tag: String?) {
        if (logLevel == LoggerSeverity.None) return
        Logger.a("[${getPlatform().name}] - $message", throwable, tag ?: Logger.tag)
    }
}
