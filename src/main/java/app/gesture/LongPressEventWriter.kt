/*
 * Acts as a function that sets an analytics Event builder's long-press field. The target is the
 * gesture's selector from describe(), or an empty string when the result has no target path.
 */
package app.gesture

import app.gesture.base.GestureResult
import com.solraren.proto.unifiedanalytics.ingest.v1.LongPressEventDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.LongPressEvent

class LongPressEventWriter(val result: GestureResult) : (Event.Builder) -> Unit {
    override fun invoke(builder: Event.Builder) {
        builder.setLongPress(
            LongPressEventDsl.create(LongPressEvent.newBuilder()).apply {
                target = result.targetPath?.describe() ?: ""
            }.build()
        )
    }
}
