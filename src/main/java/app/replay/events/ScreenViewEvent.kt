/*
 * Wraps one screen-view timestamp as a session recording event message. toString builds a fresh
 * proto on every call and prints that.
 */
package app.replay.events

import com.solraren.proto.norlavo.v1.ScreenViewDsl
import com.solraren.proto.norlavo.v1.SessionRecordingV1

class ScreenViewEvent(timestamp: Long) : ReplayEvent() {
    init {
        // Stored through the base class so toProto2 can read it back as timestamp.
        setTimestamp(timestamp)
    }

    override fun toProto2(): SessionRecordingV1.Event {
        val builder = SessionRecordingV1.Event.newBuilder()
        val screenView = ScreenViewDsl.wrap(SessionRecordingV1.ScreenView.newBuilder())
        screenView.setTimestamp(timestamp)
        builder.setScreenView(screenView.build())
        return builder.build()
    }

    override fun toString(): String {
        return toProto2().toString()
    }
}
