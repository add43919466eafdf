package app.batch

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatch_HeaderOnly
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
import java.io.ByteArrayOutputStream

/**
 * One upload: the wire bytes of an EventBatch message (its header, with the batch's screenview
 * and event types, then the events), the event type ids and the stored rows it holds.
 */
class EventBatch private constructor(val bytes: ByteArray, val ids: IntArray, val events: List<Long>) {
    companion object {
        /**
         * The rows hold each event as a one-event EventBatch_EventsOnly: its bytes follow the
         * header on the wire as they are, since both put the events in the same field.
         */
        fun create(
            header: ByteArray,
            body: List<ByteArray>,
            eventTypeIds: IntArray,
            screenviewMetadata: ByteArray?,
            rowIds: List<Long>,
        ): EventBatch {
            val batchHeader = BatchHeader.parseFrom(header).toBuilder()
                .addAllEventTypes(eventTypeIds.toList())
                .apply { screenviewMetadata?.let { setBatchScreenviewInfo(ScreenviewInfo.parseFrom(it)) } }
                .build()
            val out = ByteArrayOutputStream()
            out.write(EventBatch_HeaderOnly.newBuilder().setHeader(batchHeader).build().toByteArray())
            body.forEach { out.write(it) }
            return EventBatch(out.toByteArray(), eventTypeIds, rowIds)
        }
    }
}
