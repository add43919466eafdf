package sdk.errors

import logging.Logger

/**
 * Where the product analytics SDK's unexpected errors go: each is logged, and once one has been
 * handled the SDK counts as disabled, so that a broken state does not run again.
 */
object Observers {
    @Volatile
    private var disabled = false

    fun isDisabled(): Boolean = disabled

    fun handleException(throwable: Throwable) {
        disabled = true
        Logger.error("Heap is disabled after an unexpected error.", throwable = throwable)
    }
}
