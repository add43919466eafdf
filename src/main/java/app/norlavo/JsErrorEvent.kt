/*
 * Wraps a JavaScript error record as a replay event, takes its timestamp at construction and
 * builds a session-recording proto event from the error's fields.
 */
package app.norlavo

import com.solraren.proto.norlavo.v1.SessionRecordingV1
import com.solraren.proto.norlavo.v1.o_2
import events.JsErrorDetails
import replay.ReplayEvent

data class JsErrorEvent(
    val event: JsErrorDetails,
) : ReplayEvent() {
    init {
        // Sets the replay timestamp from the record at construction, before buildProto runs.
        updateTimestamp(event.timestamp)
    }

    override fun buildProto(): SessionRecordingV1.Event =
        EventBuilders
            .newEvent()
            .also { wrapper ->
                wrapper.i(
                    o_2
                        .b
                        .a(SessionRecordingV1.JsError.newBuilder())
                        .also {
                            it.f(event.message.orEmpty())
                            it.d(event.filename.orEmpty())
                            it.g(event.pageUrl.orEmpty())
                            it.b(event.lineNumber ?: 0)
                            it.e(event.columnNumber ?: 0)
                            it.c(event.errorSource.orEmpty())
                            it.h(event.errorTime ?: 0L)
                            it.i(event.timestamp)
                        }.a(),
                )
            }.a()

    override fun toString(): String = "JsErrorSrEvent(event=$event)"
}
