/*
 * Holds process-wide references to the core SDK and the services it exposes, assigned when the
 * registry's init callback delivers the core instance. Reading any lateinit property before that
 * callback has run throws UninitializedPropertyAccessException.
 */
package app.replay.core

import analytics.events.EventTracker
import analytics.events.ScreenViewRecorder
import app.device.Logger
import core.CoreSdk
import core.CoreSdkRegistry
import android.content.Context
import sdk.state.SdkStateManager
import callbacks.Supplier

object NorlaVoGlobals {

    lateinit var coreInstance: CoreSdk
    lateinit var stateManager: SdkStateManager
    lateinit var screenViewRecorder: ScreenViewRecorder
    lateinit var eventSource: EventTracker
    lateinit var resourceCollector: Logger

    fun initialize(context: Context, onInitComplete: Supplier) {
        CoreSdkRegistry.addInitCallback(context) { core ->
            coreInstance = core
            stateManager = core.sdkStateManager()
            screenViewRecorder = core.screenViewRecorder()
            eventSource = core.eventSource()
            resourceCollector = core.resourceCollector()
            // Runs only after all five properties are assigned, so the supplier can safely read
            // any of them.
            onInitComplete()
        }
    }
}
