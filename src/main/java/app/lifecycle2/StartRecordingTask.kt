package app.lifecycle2

import analytics.model.PaConfig
import analytics.model.SdkStateManager.StateChange
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import java.util.Date
import kotlinx.coroutines.runBlocking
import sdk.api.ActivityInfo
import logging.Logger

/**
 * Purpose here is to await for ALL Sources to finish all tasks on the `startRecording` event.
 * In this class, `startRecording` signals that the application is in the ACTIVE state.
 *
 * @param sources map of [sourceName: sourceObject]
 * @param bridges list of [RuntimeBridge] objects
 * @param config object containing any optional overrides for data collection
 * @param stateChange object containing fields showing which recording state changes are being triggered
 * @param isAppForegrounded boolean that determines if the app is currently in the foreground
 * @param activityInfo object containing any relevant information about the activity that triggered this call
 */
internal class StartRecordingTask(
  private val sources: Map<String, Source>,
  private val bridges: List<RuntimeBridge>,
  private val config: PaConfig,
  private val stateChange: StateChange,
  private val isAppForegrounded: Boolean,
  private val activityInfo: ActivityInfo?
) : () -> Unit {
  /**
   * Runs on the calling thread and returns only after every source and then every bridge has
   * finished, one at a time. A throw from any call ends the whole task, so later sources and all
   * bridges are skipped.
   */
  override fun invoke() {
    // Await for all Sources to finish their "startRecording" jobs before continuing execution.
    sources.forEach {
      // Block til the response is done.
      runBlocking {
        // onStartRecording is always delivered, even when the session id changed; only the
        // foreground and activity events below are dropped.
        it.value.onStartRecording(config)

        // Bail out of dispatching Foreground / Active events in between session state transitions.
        if (stateChange.sessionIdChanged()) {
          // Leaves only this source's block, so later sources still start and the log line below
          // still runs.
          return@runBlocking
        }

        if (isAppForegrounded) {
          // Both events carry the same stateChange.timestamp.
          it.value.onApplicationForegrounded(Date(stateChange.timestamp))
        }

        activityInfo?.let { activityEntry ->
          // Provide the activity info to the implementation and let it interrogate the state of the activity
          it.value.onActivityForegrounded(activityEntry, Date(stateChange.timestamp))
        }
      }
      // Reached only after the block returned without throwing.
      Logger.log("Source ${it.key} has completed all work related to startRecording")
    }

    // Await for all Bridges to finish their "startRecording" jobs before continuing execution.
    bridges.forEach {
      // Block til the response is done.
      runBlocking {
        it.onStartRecording(config = config)

        // Bail out of dispatching Foreground / Active events in between session state transitions.
        if (stateChange.sessionIdChanged()) {
          return@runBlocking
        }

        if (isAppForegrounded) {
          it.onApplicationForegrounded(eventDate = Date(stateChange.timestamp))
        }

        activityInfo?.let { activityEntry ->
          it.onActivityForegrounded(activityEntry, Date(stateChange.timestamp))
        }
      }
      Logger.log("Bridge of type ${it.javaClass.simpleName} has completed all work related to startRecording.")
    }
  }
}
