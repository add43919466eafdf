/*
 * Starts recording on one runtime bridge, then replays foreground state to it unless the session
 * id has changed. run is a suspend function, so it must be called from a coroutine.
 */
package app.lifecycle2

import activity.ActivityRef
import analytics.model.PaConfig
import sdk.state.SdkStateManager
import io.heap.core.api.plugin.contract.RuntimeBridge
import java.util.Date

internal class RecordingStartBridgeCoroutine(
    private val bridge: RuntimeBridge,
    private val config: PaConfig,
    private val state: SdkStateManager.StateChange,
    private val foreground: Boolean,
    private val activity: ActivityRef?,
) {
    suspend fun run() {
        bridge.onStartRecording(config)

        if (state.hasSessionIdChanged()) return

        // Application foreground comes before activity foreground. Both use the state change's
        // timestamp, turned into a Date as epoch milliseconds.
        if (foreground) {
            val foregroundTime = Date(state.timestamp)
            bridge.onApplicationForegrounded(foregroundTime)
        }
        activity?.let {
            val foregroundTime = Date(state.timestamp)
            bridge.onActivityForegrounded(
                it,
                foregroundTime,
            )
        }
    }
}
