package app.lifecycle2

import analytics.model.SdkStateManager.StateChange
import analytics.model.SdkUser.PaEnvironment.PaEnvironmentSession
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import java.util.Date
import kotlinx.coroutines.runBlocking
import sdk.environment.EnvironmentProperties
import logging.Logger

/**
 * Provide "session start" updates to registered [Source] objects and Bridges.
 */
internal class SessionStartAction(
  private val sources: Map<String, Source>,
  private val bridges: List<RuntimeBridge>,
  private val session: PaEnvironmentSession,
  private val stateChange: StateChange
) : () -> Unit {
  /**
   * Every source is notified before any bridge, each awaited in turn; a throw stops the rest,
   * bridges included.
   */
  override fun invoke() {
    // Notify all Source objects that a session is starting.
    sources.forEach {
      // Await it.
      runBlocking {
        // hasDataLensEnvPropertyChanges is read again for each source and bridge rather than once
        // up front.
        it.value.onSessionStart(
          sessionId = session.sessionId.toString(),
          currentSessionStartDate = Date(stateChange.timestamp),
          hasEnvironmentPropertyChanges = EnvironmentProperties.hasDataLensEnvPropertyChanges()
        )
        // Bridges get no matching log line.
        Logger.log("Source ${it.key} has completed all work related to session initialization.")
      }
    }

    // Visit all RuntimeBridge objects that an update is occurring.
    bridges.forEach {
      // Await it.
      runBlocking {
        it.onSessionStart(
          sessionId = session.sessionId.toString(),
          currentSessionStartDate = Date(stateChange.timestamp),
          hasEnvironmentPropertyChanges = EnvironmentProperties.hasDataLensEnvPropertyChanges()
        )
      }
    }
  }
}
