/*
 * Starts recording on the source held in a map entry's value. Unless the state change reports a
 * new session id, it then tells that source the app is in the foreground, if flagged, and that the
 * given activity is too.
 */
package app.lifecycle2

import activity.ActivityRef
import analytics.model.PaConfig
import sdk.state.SdkStateManager
import io.heap.core.api.plugin.contract.Source
import java.util.Date

internal class RecordingStartSourceCoroutine(
    private val entry: Map.Entry<String, Source>,
    private val config: PaConfig,
    private val state: SdkStateManager.StateChange,
    private val foreground: Boolean,
    private val activity: ActivityRef?,
) {
    suspend fun run() {
        entry.value.onStartRecording(config)

        // With a changed session id, onStartRecording is the only call this source receives.
        if (state.hasSessionIdChanged()) return

        if (foreground) {
            val foregroundTime = Date(state.timestamp)
            entry.value.onApplicationForegrounded(foregroundTime)
        }
        activity?.let {
            val foregroundTime = Date(state.timestamp)
            entry.value.onActivityForegrounded(
                it,
                foregroundTime,
            )
        }
    }
}
