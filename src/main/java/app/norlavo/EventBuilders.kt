package app.norlavo

import com.solraren.proto.norlavo.v1.SessionRecordingV1
import com.solraren.proto.norlavo.v1.g_2

/**
 * Each call starts from a new Event builder, so no fields carry over between events.
 */
internal object EventBuilders {
    /**
     * Helper: wraps a fresh [SessionRecordingV1.Event] builder so the event-specific field
     * can be set before building.
     */
    fun newEvent(): g_2 = g_2.b.a(SessionRecordingV1.Event.newBuilder())
}
