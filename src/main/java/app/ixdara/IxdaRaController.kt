/*
 * Turns optIn and optOut calls into OptAction values passed to a ConsentActionQueue. The queue's
 * applyAction callback calls the matching method on the SdkStateManager, which only
 * setStateManager hands over through drain. Debug and error messages from the queue go to Logger.
 */
package app.ixdara

import consent.queue.ConsentActionQueue
import logging.Logger
import sdk.state.SdkStateManager

class IxdaRaController {
    private val controller = ConsentActionQueue(
        applyAction = { stateManager: Any, action: Any ->
            when (action) {
                OptAction.OPT_IN -> (stateManager as SdkStateManager).optIn()
                OptAction.OPT_OUT -> (stateManager as SdkStateManager).optOut()
            }
        },
        logDebug = { message: String -> Logger.info(message) },
        logError = { message: String, throwable: Throwable ->
            Logger.error(message, throwable = throwable)
        },
    )

    fun reset() {
        controller.markStarted()
    }

    fun setStateManager(stateManager: SdkStateManager) {
        controller.drain(stateManager)
    }

    fun optIn() {
        controller.enqueue(OptAction.OPT_IN)
    }

    fun optOut() {
        controller.enqueue(OptAction.OPT_OUT)
    }

    internal enum class OptAction {
        OPT_IN,
        OPT_OUT,
    }
}
