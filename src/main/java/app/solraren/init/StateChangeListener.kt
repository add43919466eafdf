/*
 * Holds the shared init dispatcher, scope and logger, and starts bootstrap when a saved state
 * changes the remote session timeout.
 */
package app.solraren.init

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.Logger
import analytics.model.SdkState
import sdk.state.SdkStateManager
import sdk.state.StateListener

object StateChangeListener : StateListener {

    /**
     * Limited to one parallel task, so work sent here runs one block at a time.
     */
    val dispatcher = Dispatchers.Default.limitedParallelism(parallelism = 1)
    val scope = CoroutineScope(CoroutineName("CsInitCoroutine"))

    val logger = Logger()

    override fun onSaved(
        stateManager: SdkStateManager,
        change: SdkState.StateChange
    ) {
        if (change.original.withTimestamp().remoteSessionTimeout != change.current.withTimestamp().remoteSessionTimeout) {
            Bootstrap.instance.start()
        }
    }
}
