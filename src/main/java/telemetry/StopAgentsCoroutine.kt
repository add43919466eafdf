/*
 * Stops each agent of a StatusMapper in turn, logging ordinary failures so that one failing agent
 * does not keep the rest from stopping.
 */
package telemetry

import log.error
import kotlin.coroutines.cancellation.CancellationException

private suspend fun StatusMapper.stopAgents() {
    agents.forEach {
        try {
            it.stop()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still ends.
            throw e
        } catch (e: Exception) {
            logger.error("Failed to stop agent when terminate Telemetry service", e)
        }
    }
}
