package logging

import android.util.Log

/**
 * The SDK's logger: levels 1 error, 2 warning, 3 info, 4 debug, 5 verbose, written to the
 * platform log under [tag].
 */
class Logger(private val tag: String = "MoEngage") {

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

    companion object {
        private val default = Logger()

        /** Logs through the SDK's logger when no instance is at hand. */
        @JvmStatic
        fun print(logLevel: Int = 4, throwable: Throwable? = null, message: () -> String) =
            default.log(logLevel, throwable, message)
    }
}
