/*
 * Throttles a fixed set of error-like event types: each listed type may pass twenty times, then
 * isRateLimited reports true until sessionSampleRate changes and the counts are cleared.
 */
package app.webview

import com.solraren.proto.norlavo.v1.SessionRecordingV1
import sdk.state.SdkStateManager

internal class EventRateLimiter(private val stateManager: SdkStateManager) {

    private val countsByType = mutableMapOf<Int, Int>()
    private var stateVersion = 0

    fun isRateLimited(eventType: Int): Boolean {
        // Types outside the list are never limited and never counted.
        if (eventType !in errorEventTypes) return false

        // Counts are reset whenever the state manager reports a new value
        if (stateManager.sessionSampleRate != stateVersion) {
            countsByType.clear()
            stateVersion = stateManager.sessionSampleRate
        }

        val count = countsByType[eventType] ?: 0
        // The count stops at the cap: a type seen 19 times is stored as 20 and returns false, and
        // every later call returns true.
        if (count < MAX_ERROR_EVENTS_PER_TYPE) countsByType[eventType] = count + 1
        return count >= MAX_ERROR_EVENTS_PER_TYPE
    }

    companion object {
        private const val MAX_ERROR_EVENTS_PER_TYPE = 20

        private val errorEventTypes = listOf(
            25,
            26,
            21,
            SessionRecordingV1.Event.EventCase.CUSTOM_ERROR.number,
            SessionRecordingV1.Event.EventCase.JS_ERROR.number,
            SessionRecordingV1.Event.EventCase.NETWORK_REQUEST_METRIC.number
        )
    }
}
