package app.upload

import app.batch.EventBatch
import eventstore2.PendingEvent

/**
 * Accumulate a group of [PendingEvent] rows into an [EventBatch].
 *
 * @property header fixed header bytes shared by every event in the batch
 * @property trailer optional screenview metadata
 */
internal class BatchBuilder(
    val header: ByteArray,
    val trailer: ByteArray?,
) {
    /**
     * Duplicates collapse and build() sorts the result, so only the distinct set of event types
     * reaches the batch.
     */
    private val ids = LinkedHashSet<Int>()
    private val events = ArrayList<ByteArray>()
    private val timestamps = ArrayList<Long>()
    private var totalSize = 0

    /** Append an event to the builder and update internal counters/metadata. */
    fun add(event: PendingEvent) {
        events += event.eventInBatch
        ids += event.eventType
        // The row ids keep the same order as events, one entry per added event.
        timestamps += event.rowId
        // This total is read only by the split check. Events with zero byteSize never move a batch
        // toward maxBytes.
        totalSize += event.byteSize // Track payload weight in bytes
    }

    /** Number of events currently queued in the builder. */
    val eventCount: Int get() = events.size

    /** Current accumulated byte total (sum of each event’s byteSize). */
    val totalSizeBytes: Int get() = totalSize

    /**
     * Materialise the accumulated events into an [EventBatch].
     *
     * @return [EventBatch] containing sorted data and metadata.
     */
    fun build(): EventBatch = EventBatch.create(
        header = header,
        body = events,
        eventTypeIds = ids.sorted().toIntArray(),
        screenviewMetadata = trailer,
        rowIds = timestamps,
    )
}
