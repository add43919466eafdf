package app.webview4

/**
 * The wall clock, handed in so callers can be given another.
 */
open class SystemClock {
    open fun now(): Long = System.currentTimeMillis()
}
