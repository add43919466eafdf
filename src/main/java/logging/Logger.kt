package logging

import app.device.Logger as DeviceLogger

/**
 * The SDK's tagged logger: each call goes through app.device.Logger under this logger's tag.
 */
open class Logger(private val tag: String = "CSQ") {
    fun debug(message: String) = DeviceLogger.debug(tag, message)

    fun info(message: String) = DeviceLogger.info(tag, message)

    /** Messages meant for the app's developer, always shown. */
    fun log(message: String) = DeviceLogger.info(tag, message)

    fun warn(message: String) = DeviceLogger.warn(tag, message)

    fun error(message: String) = DeviceLogger.error(tag, message)

    fun logDebug(message: String) = DeviceLogger.debug(tag, message)

    fun errorWithThrowable(message: String, throwable: Throwable?) = DeviceLogger.errorWithThrowable(tag, message, throwable)

    fun logThrowable(throwable: Throwable?, message: String) = DeviceLogger.errorWithThrowable(tag, message, throwable)
}
