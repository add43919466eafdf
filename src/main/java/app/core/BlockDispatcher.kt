/*
 * Runs submitted blocks either inline or on one background thread, and stops running them once
 * Observers reports itself disabled or calls bail(). Each instance registers itself with Observers
 * when it is constructed. In asynchronous mode, blocks run one at a time in submission order, and
 * anything they throw goes to Observers.report.
 */
package app.core

import safety.Observers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class BlockDispatcher(
    private val mode: DispatchMode = DispatchMode.ASYNCHRONOUS,
) : Observers.Bailable {

    private val asyncExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    init {
        Observers.register(this)
    }

    enum class DispatchMode {
        ASYNCHRONOUS, SYNCHRONOUS
    }

    /** Runs [block] on the executor or inline, depending on [mode]. */
    fun dispatch(block: () -> Unit) {
        when (mode) {
            // Locking on the executor makes the shutdown check and execute atomic with respect to
            // bail(), so no block is handed to an executor that has already been shut down.
            DispatchMode.ASYNCHRONOUS -> synchronized(asyncExecutor) {
                if (!asyncExecutor.isShutdown) {
                    asyncExecutor.execute { runSafely(block) }
                }
            }
            DispatchMode.SYNCHRONOUS -> if (!Observers.isDisabled()) {
                block()
            }
        }
    }

    override fun bail() {
        if (mode != DispatchMode.ASYNCHRONOUS) {
            return
        }
        synchronized(asyncExecutor) {
            asyncExecutor.shutdown()
        }
    }

    /** Skips the block when disabled and reports anything it throws. */
    private fun runSafely(block: () -> Unit) {
        try {
            if (Observers.isDisabled()) {
                return
            }
            block()
        } catch (death: ThreadDeath) {
            throw death
        } catch (t: Throwable) {
            Observers.report(t)
        }
    }
}
