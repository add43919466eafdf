package app.lifecycle2

import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import kotlinx.coroutines.runBlocking
import logging.Logger

/**
 * Await for all tasks related to `stopRecording` signal.
 * In this class, stopRecording signals that the application is in the BACKGROUNDED state.
 *
 * @param sources keyed colelction of [Source] objects
 * @param bridges list of [RuntimeBridge] objects
 */
internal class StopRecordingTask(
  private val sources: Map<String, Source>,
  private val bridges: List<RuntimeBridge>
) : () -> Unit {
  /**
   * Sources stop before bridges, each awaited in turn; a throw from any call ends the task, so
   * later ones are never told to stop.
   */
  override fun invoke() {
    // Delegate the call to all Source objects
    sources.forEach {
      runBlocking {
        // App going into background.
        it.value.onStopRecording()
      }
      // Logged only after onStopRecording returned normally.
      Logger.log("Source ${it.key} has completed all work related to stopRecording.")
    }

    // The onStop call is delivered to all bridge objects.
    bridges.forEach {
      // Block til the response is done.
      runBlocking {
        it.onStopRecording()
      }
      Logger.log("Bridge of type ${it.javaClass.simpleName} has completed all work related to stopRecording.")
    }
  }
}
