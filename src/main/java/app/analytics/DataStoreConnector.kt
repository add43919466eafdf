package app.analytics

import sdk.state.SdkStateManager
import app.device.Logger
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import datastore.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import analytics.events.EventTracker

/**
 * Connector that forwards events from EventTracker to DataStore (async).
 *
 * Events are forwarded if the service is in the tracking state AND if the data collection
 * is enabled, before being asynchronously stored in DataStore.
 */
class DataStoreConnector(
    private val dataStore: DataStore,
    private val coroutineScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : EventTracker.EventConsumer {
    override fun onEventTracked(
        event: UnifiedAnalyticsEnvelopeProtos.Event,
        batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
        state: SdkStateManager,
    ) {
        // Tracking is checked first, so the config is never built while the service isn't running.
        if (!state.isTracking()) {
            Logger.debug(message = "DataStoreConnector: Condition not met - service not running.")
            return
        }

        // The config is rebuilt for every event, so a change to the unified analytics switch
        // applies from the next event on.
        val isEnabled =
            state.buildSdkConfig().unifiedAnalytics().isEnabled()

        if (!isEnabled) {
            Logger.debug(message = "DataStoreConnector: Condition not met - The collection of the unified analytics events is disabled.")
            return
        }

        // Asynchronously store in DataStore - doesn't block the main flow
        coroutineScope.launch {
            // Each event is stored in its own coroutine, so the store order across events is not
            // guaranteed. SupervisorJob keeps one failed store from cancelling the others.
            dataStore.store(event, batchHeader)
        }
    }
}
