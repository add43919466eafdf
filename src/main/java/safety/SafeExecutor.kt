package safety

import java.util.Collections

/**
 * Keeps the classes whose work has thrown, so that they skip it from then on.
 */
object SafeExecutor {
    private val crashingClasses = Collections.synchronizedSet(HashSet<Class<*>>())

    @JvmStatic
    fun isCrashing(type: Class<*>): Boolean = type in crashingClasses

    @JvmStatic
    fun handleThrowable(throwable: Throwable, type: Class<*>) {
        crashingClasses.add(type)
    }
}
