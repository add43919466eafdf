package app.upload

import app.batch.EventBatch
import eventstore2.PendingEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * A FlowCollector that groups incoming [PendingEvent]s into [BatchBuilder]s
 * and emits completed [EventBatch]s to the downstream collector.
 *
 * @property batchRef Holds the current BatchBuilder instance.
 * @property maxEvents Maximum number of events allowed per batch.
 * @property maxBytes Maximum payload size allowed per batch.
 * @property downstream Collector to emit completed batches to.
 */
internal class BatchCollector(
    private val batchRef: Ref.ObjectRef<BatchBuilder?>,
    private val maxEvents: Int,
    private val maxBytes: Int,
    private val downstream: FlowCollector<EventBatch>,
) : FlowCollector<PendingEvent> {
    /**
     * A split flushes the current builder before the event is added, so the triggering event
     * always opens the next batch. A single event larger than maxBytes still gets a batch of its
     * own.
     */
    override suspend fun emit(value: PendingEvent) {
        val current = batchRef.element
        if (current != null && EventBatcher.shouldSplit(current, value, maxEvents, maxBytes)) {
            downstream.emit(current.build())
            batchRef.element = null
        }
        if (batchRef.element == null) {
            batchRef.element = BatchBuilder(
                value.batchHeader,
                value.screenviewInfo,
            )
        }
        // This is never null here, because a builder was created just above if needed.
        batchRef.element?.add(value)
    }
}
