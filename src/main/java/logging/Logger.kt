package logging

import android.util.Log
import app.device.Logger as DeviceLogger

/**
 * The SDK's tagged logger: levels 1 error, 2 warning, 3 info, 4 debug, 5 verbose, written to the
 * platform log under [tag]; the named calls go through app.device.Logger under this logger's tag.
 */
open class Logger(private val tag: String = "CSQ") {

    fun log(logLevel: Int = 4, throwable: Throwable? = null, message: () -> String) {
        val priority = when (logLevel) {
            1 -> Log.ERROR
            2 -> Log.WARN
            3 -> Log.INFO
            4 -> Log.DEBUG
            else -> Log.VERBOSE
        }
        Log.println(priority, tag, message() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    fun debug(message: String) = DeviceLogger.debug(tag, message)

    fun info(message: String) = DeviceLogger.info(tag, message)

    /** Messages meant for the app's developer, always shown. */
    fun log(message: String) = DeviceLogger.info(tag, message)

    fun warn(message: String) = DeviceLogger.warn(tag, message)

    fun error(message: String) = DeviceLogger.error(tag, message)

    fun logDebug(message: String) = DeviceLogger.debug(tag, message)

    fun errorWithThrowable(message: String, throwable: Throwable?) = DeviceLogger.errorWithThrowable(tag, message, throwable)

    fun logThrowable(throwable: Throwable?, message: String) = DeviceLogger.errorWithThrowable(tag, message, throwable)

    companion object {
        private val default = Logger("MoEngage")

        private val csq = Logger("CSQ")

        /** The CSQ SDK's own lines, logged where no instance is at hand. */
        fun debug(message: String) = csq.debug(message)

        fun info(message: String) = csq.info(message)

        fun warn(message: String) = csq.warn(message)

        fun error(message: String, throwable: Throwable? = null) = csq.errorWithThrowable(message, throwable)

        /** Logs through the SDK's logger when no instance is at hand. */
        @JvmStatic
        fun print(logLevel: Int = 4, throwable: Throwable? = null, message: () -> String) =
            default.log(logLevel, throwable, message)
    }
}
