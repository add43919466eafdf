/*
 * Keeps a one-way initialized flag that `markInitialized` sets. The call is skipped while
 * `SafeExecutor` reports this class as crashing.
 */
package gps.topics

import safety.SafeExecutor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
    private val TAG = GpsTopicsManager::class.java.toString()

    private val executor by lazy {
        Executors.newCachedThreadPool()
    }

    /**
     * Starts false and is only ever set to true here. Being atomic makes the write visible to
     * other threads.
     */
    private val initialized: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun markInitialized() {
        // Skip the work once this class has been flagged as crashing
        if (SafeExecutor.isCrashing(GpsTopicsManager::class.java)) {
            return
        }
        try {
            initialized.set(true)
        } catch (e: Throwable) {
            // Any throwable is passed to `SafeExecutor` with this class, so it is not rethrown to
            // the caller.
            SafeExecutor.handleThrowable(e, GpsTopicsManager::class.java)
        }
    }
}
