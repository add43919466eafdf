/*
 * Wraps a custom error record as a replay event, takes its timestamp at construction and converts
 * it into a session-recording proto event on request.
 */
package app.norlavo

import com.solraren.proto.norlavo.v1.SessionRecordingV1
import com.solraren.proto.norlavo.v1.e_2
import events.StatusMapper
import replay.ReplayEvent

data class CustomErrorEvent(
    val event: StatusMapper,
) : ReplayEvent() {
    init {
        // Runs at construction, so the event's timestamp comes from the error record before
        // buildProto is called.
        updateTimestamp(event.timestamp)
    }

    override fun buildProto(): SessionRecordingV1.Event =
        EventBuilders
            .newEvent()
            .also { wrapper ->
                wrapper.e(
                    e_2
                        .b
                        .a(SessionRecordingV1.CustomError.newBuilder())
                        .also {
                            // A null message or source is sent as an empty string, and a null code
                            // as 0.
                            it.e(event.message.orEmpty())
                            it.d(event.source.orEmpty())
                            it.f(event.code ?: 0L)
                            it.c(it.b(), event.attributes)
                            it.g(event.timestamp)
                        }.a(),
                )
            }.a()

    override fun toString(): String = "CustomErrorSrEvent(event=$event)"
}
