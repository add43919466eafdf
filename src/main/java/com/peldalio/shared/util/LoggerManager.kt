/*
 * Logging contract implemented by DefaultLogManager: setSeverity sets the threshold, and each
 * level method takes a message plus an optional throwable and tag, both defaulting to null.
 */
package com.peldalio.shared.util

interface LoggerManager {
    fun setSeverity(severity: LoggerSeverity)
    fun logDeviceInfo()
    fun verbose(message: String, throwable: Throwable? = null, tag: String? = null)
    fun debug(message: String, throwable: Throwable? = null, tag: String? = null)
    fun info(message: String, throwable: Throwable? = null, tag: String? = null)
    fun warning(message: String, throwable: Throwable? = null, tag: String? = null)
    fun error(message: String, throwable: Throwable? = null, tag: String? = null)
    fun assert(message: String, throwable: Throwable? = null, tag: String? = null)
}
