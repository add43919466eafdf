package app.upload

import app.batch.EventBatch
import eventstore2.PendingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

/**
 * Groups [PendingEvent]s into [EventBatch]s while respecting limits on
 * event count and total bytes.
 */
internal sealed class EventBatcher {
    companion object {
        fun shouldSplit(
            batch: BatchBuilder,
            ev: PendingEvent,
            maxEvents: Int,
            maxBytes: Int,
        ): Boolean = needsSplit(batch, ev, maxEvents, maxBytes)

        /**
         * Converts a stream of [PendingEvent]s into a stream of [EventBatch]s.
         *
         * @param source The flow of individual events to be batched.
         * @param maxEvents Maximum number of events per batch.
         * @param maxBytes Maximum allowed batch size in bytes.
         * @return A flow emitting fully constructed [EventBatch] instances.
         */
        fun batchEvents(
            source: Flow<PendingEvent>,
            maxEvents: Int,
            maxBytes: Int,
        ): Flow<EventBatch> = flow {
            // The Ref lets the collector and this block share the open builder, so the last
            // partial batch can be flushed after the source completes.
            val builder = Ref.ObjectRef<BatchBuilder?>()
            source.collect(BatchCollector(builder, maxEvents, maxBytes, this))
            // This flushes the remainder. An empty source emits no batch at all.
            builder.element?.let { emit(it.build()) }
        }

        /**
         * Evaluates whether the current event should trigger a new batch.
         *
         * @param batch The active batch builder.
         * @param event The incoming event.
         * @param maxEvents The maximum number of events per batch.
         * @param maxBytes The maximum total byte size per batch.
         * @return True if a new batch should be started; otherwise false.
         */
        @Suppress("ReturnCount")
        private fun needsSplit(
            batch: BatchBuilder,
            event: PendingEvent,
            maxEvents: Int,
            maxBytes: Int,
        ): Boolean {
            val screenMeta = batch.trailer
            val eventMeta = event.screenviewInfo

            val headersMismatch = !batch.header.contentEquals(event.batchHeader)
            // A null trailer on either side never forces a split. The batch keeps the first
            // event's trailer even when later events have none or carry one.
            val metaMismatch = screenMeta != null && eventMeta != null &&
                !screenMeta.contentEquals(eventMeta)

            // With maxEvents 200, the 201st event starts a new batch. With maxBytes 1,048,576 and
            // 1,000,000 bytes queued, a 60,000-byte event also splits.
            return headersMismatch ||
                metaMismatch || batch.eventCount >= maxEvents ||
                batch.totalSizeBytes + event.byteSize > maxBytes
        }
    }
}
