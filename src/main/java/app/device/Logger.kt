/*
 * Provides one process-wide logger that filters by level and prefixes each message with the
 * current thread name. It writes either to stdout or through LogInstrumentation, except ASSERT,
 * which goes to Log.wtf. All public helpers funnel into log(), which checks the enabled flag and
 * minimum level before formatting.
 */
package app.device

import android.util.Log
import com.newrelic.agent.android.instrumentation.LogInstrumentation

object Logger {

    /**
     * Priorities reuse the android.util.Log constants, so filtering orders levels from VERBOSE
     * (lowest) to ASSERT (highest).
     */
    enum class Level(val priority: Int) {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR),
        ASSERT(Log.ASSERT)
    }

    private var enabled = true
    /**
     * With the default DEBUG minimum, verbose calls are dropped until setMinLevel(Level.VERBOSE)
     * is called.
     */
    private var minLevel = Level.DEBUG
    private var useStdout = false

    fun verbose(tag: String = "CSQ", message: String) = log(Level.VERBOSE, tag, message)
    fun debug(tag: String = "CSQ", message: String) = log(Level.DEBUG, tag, message)
    fun info(tag: String = "CSQ", message: String) = log(Level.INFO, tag, message)
    fun warn(tag: String = "CSQ", message: String) = log(Level.WARN, tag, message)
    /**
     * If e is null or has no message, the line reads "Unknown warning".
     */
    fun warnWithThrowable(tag: String, e: Throwable?) =
        log(Level.WARN, tag, e?.message ?: "Unknown warning", e)

    fun error(tag: String = "CSQ", message: String) = log(Level.ERROR, tag, message)
    fun errorWithThrowable(tag: String = "CSQ", message: String, e: Throwable?) =
        log(Level.ERROR, tag, message, e)

    /** The same error line with the message first. */
    fun e(message: String, tag: String, e: Throwable?) = errorWithThrowable(tag, message, e)

    fun debugWithThrowable(tag: String = "CSQ", message: String, e: Throwable?) =
        log(Level.DEBUG, tag, message, e)

    fun setMinLevel(level: Level) {
        minLevel = level
    }


    private fun log(level: Level, tag: String, message: String, e: Throwable? = null) {
        if (!enabled || level.priority < minLevel.priority) return

        // On the main thread, "saved" becomes "[main]: saved"; on stdout an info call with the
        // default tag prints "CSQ (INFO): [main]: saved".
        val formattedMessage = "[${Thread.currentThread().name}]: $message"

        if (useStdout) {
            println("$tag (${level.name}): $formattedMessage")
            e?.printStackTrace(System.out)
        } else {
            when (level) {
                // Each level uses the three-argument overload when e is non-null and the
                // two-argument call otherwise.
                Level.VERBOSE -> e?.let { LogInstrumentation.v(tag, formattedMessage, it) }
                    ?: LogInstrumentation.v(tag, formattedMessage)

                Level.DEBUG -> e?.let { LogInstrumentation.d(tag, formattedMessage, it) }
                    ?: LogInstrumentation.d(tag, formattedMessage)

                Level.INFO -> e?.let { LogInstrumentation.i(tag, formattedMessage, it) }
                    ?: LogInstrumentation.i(tag, formattedMessage)

                Level.WARN -> e?.let { LogInstrumentation.w(tag, formattedMessage, it) }
                    ?: LogInstrumentation.w(tag, formattedMessage)

                Level.ERROR -> e?.let { LogInstrumentation.e(tag, formattedMessage, it) }
                    ?: LogInstrumentation.e(tag, formattedMessage)

                Level.ASSERT -> {
                    e?.let { android.util.Log.wtf(tag, formattedMessage, it) }
                        ?: android.util.Log.wtf(tag, formattedMessage)
                }
            }
        }
    }

}
