package analytics.events

import analytics.model.SdkStateSnapshot
import app.unified.mapping.toDate
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.SessionInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import sdk.state.SdkStateManager

/**
 * Decides whether a screen view is created and which timestamp it gets for its session.
 */
internal class ScreenViewTracker(private val stateManager: SdkStateManager) {
    // screen views that were already handled
    private val seenScreenViews = Collections.newSetFromMap(ConcurrentHashMap<ScreenviewInfo, Boolean>())
    /**
     * Holds the latest recorded timestamp per session; entries only move forward.
     */
    private val sessionTimestamps = ConcurrentHashMap<SessionInfo, Date>()

    // If force is true, the screen view is created even if the SDK is not tracking.
    fun createScreenView(
        screenViewInfo: ScreenviewInfo,
        batchHeader: BatchHeader,
        timestamp: Date,
        force: Boolean,
    ): Pair<SdkStateSnapshot, Date>? {
        // Do not add the screen view if it is already in the cache
        if (seenScreenViews.contains(screenViewInfo)) return null
        val snapshot = stateManager.createSessionSnapshot(timestamp.time)
        // drop events if not tracking (unless forced)
        if (!snapshot.isTracking && !force) {
            return null
        }
        // Marked as seen only after the tracking check, so a view dropped while not tracking can
        // be handled again later.
        if (!seenScreenViews.add(screenViewInfo)) return null
        val csSession = snapshot.sdkState.user?.session
        // A session whose expiration is not after the event's timestamp is treated as having no
        // current session.
        val currentSessionId =
            csSession
                ?.let { session ->
                    if (session.expirationDate.toDate().after(timestamp)) {
                        session.sessionId.toLong()
                    } else {
                        null
                    }
                }

        val batchHeaderSessionId = batchHeader.sessionInfo.sessionKey.id

        return when (currentSessionId) {
            // With no live session, the event gets the earlier of the recorded and event
            // timestamps. Example: recorded 10:05 and event 10:07 give 10:05. If nothing is
            // recorded, no screen view is created.
            null -> {
                val currentTimestamp = sessionTimestamps[batchHeader.sessionInfo]
                when {
                    currentTimestamp == null -> null

                    currentTimestamp < timestamp -> {
                        snapshot to currentTimestamp
                    }

                    else -> {
                        snapshot to timestamp
                    }
                }
            }

            // events of another session than the current one use the recorded session timestamp
            else -> {
                // Same clamping as with no live session.
                if (batchHeaderSessionId != currentSessionId) {
                    val currentTimestamp = sessionTimestamps[batchHeader.sessionInfo]
                    when {
                        currentTimestamp == null -> null

                        currentTimestamp < timestamp -> {
                            snapshot to currentTimestamp
                        }

                        else -> {
                            snapshot to timestamp
                        }
                    }
                } else {
                    // Events of the live session keep their own timestamp.
                    snapshot to timestamp
                }
            }
        }
    }

    fun recordSessionTimestamp(
        batchHeader: BatchHeader,
        timestamp: Date,
    ) {
        val sessionInfo = batchHeader.sessionInfo
        // Compare-and-set loop: it retries when another thread changes the entry between the read
        // and the write. It stops once the stored date is not earlier than timestamp. Example:
        // stored 10:05 and new 10:07 stores 10:07; new 10:03 leaves 10:05.
        while (true) {
            val currentDate = sessionTimestamps[sessionInfo]
            if (currentDate == null || (currentDate < timestamp)) {
                val updated =
                    if (currentDate == null) {
                        sessionTimestamps.putIfAbsent(sessionInfo, timestamp) == null
                    } else {
                        sessionTimestamps.replace(sessionInfo, currentDate, timestamp)
                    }
                if (updated) {
                    // entry was absent and we inserted our date,
                    // or we replaced it with our date
                    return
                }

                // loop again
            } else {
                // current date in map is not earlier, return
                return
            }
        }
    }
}
