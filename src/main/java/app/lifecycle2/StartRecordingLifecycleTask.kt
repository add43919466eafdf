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
internal class StartRecordingLifecycleTask(
  private val sources: Map<String, Source>,
  private val bridges: List<RuntimeBridge>,
  private val config: PaConfig,
  private val stateChange: StateChange,
  private val isAppForegrounded: Boolean,
  private val activityInfo: ActivityInfo?
) : () -> Unit {
  /**
   * Blocks the calling thread until every source and then every bridge has handled startRecording,
   * strictly in order. An exception from one call aborts the task, leaving later sources and every
   * bridge untouched.
   */
  override fun invoke() {
    // Await for all Sources to finish their "startRecording" jobs before continuing execution.
    sources.forEach {
      // Block til the response is done.
      runBlocking {
        val source = it.value

        // Sent unconditionally; the session-id check below gates only the foreground and activity
        // events.
        source.onStartRecording(config = config)

        // Bail out of dispatching Foreground / Active events in between session state transitions.
        if (stateChange.sessionIdChanged()) {
          // Exits just this source's runBlocking; the loop continues and the completion log is
          // still written.
          return@runBlocking
        }

        // second startRecording leg step - dispatch foreground and active lifecycle events:
        if (isAppForegrounded) {
          // The event date comes from stateChange.timestamp, not the current time.
          source.onApplicationForegrounded(eventDate = Date(stateChange.timestamp))
        }

        activityInfo?.let { activityEntry ->
          // Provide the activity info to the implementation and let it interrogate the state of the activity
          source.onActivityForegrounded(activityEntry, Date(stateChange.timestamp))
        }
      }
      // Written only when the block finished without an exception.
      Logger.log("Source ${it.key} has completed all work related to startRecording")
    }

    // Await for all Bridges to finish their "startRecording" jobs before continuing execution.
    bridges.forEach {
      // Block til the response is done.
      runBlocking {
        it.onStartRecording(config = config)

        // Bail out of dispatching Foreground / Active events in between session state transitions.
        if (stateChange.sessionIdChanged()) {
          // Same gate as for sources, so a bridge also still receives onStartRecording.
          return@runBlocking
        }

        // second startRecording leg step - dispatch foreground and active lifecycle events:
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
