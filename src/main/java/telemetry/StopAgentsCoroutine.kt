package telemetry

import log.error

/**
 * An exception from any agent is logged rather than thrown to the caller.
 */
private suspend fun StatusMapper.stopAgents() {
    try {
        agents.forEach {
            it.stop()
        }
    } catch (e: Exception) {
        logger.error("Failed to stop agent when terminate Telemetry service", e)
    }
}
