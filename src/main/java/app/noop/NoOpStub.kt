/*
 * Fixed do-nothing implementations: lookups return null, isEnabled is false, consume and
 * reportError return Unit, and wrap hands back the same runnable. @JvmStatic exposes each member
 * to Java callers as a static.
 */
package app.noop

object NoOpStub {
    @JvmStatic
    val isEnabled = false
    @JvmStatic
    fun findValue(key: String?): Any? = null
    @JvmStatic
    fun resolve(value: Any?, key: String?): Any? = null
    @JvmStatic
    fun consume(value: Any?) = Unit
    @JvmStatic
    fun reportError(value: Any?, throwable: Throwable) = Unit
    @JvmStatic
    fun wrap(runnable: Runnable?, name: String?): Runnable? = runnable
}
