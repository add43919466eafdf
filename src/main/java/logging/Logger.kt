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

    fun i(message: String) = log(3) { message }

    fun d(throwable: Throwable, message: String) = log(4, throwable) { message }

    companion object {
        private val default = Logger()
        private val beacons = Logger("TelsatixSdk")

        /** The beacons SDK's logger. */
        @JvmStatic
        fun getInstance(): Logger = beacons

        /** Logs through the SDK's logger when no instance is at hand. */
        @JvmStatic
        fun print(logLevel: Int = 4, throwable: Throwable? = null, message: () -> String) =
            default.log(logLevel, throwable, message)
    }
}
