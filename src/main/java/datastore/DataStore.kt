package datastore

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import eventflow.EventFlow

/** Where tracked events wait for their upload. */
interface DataStore {
    fun getPendingEvents(): EventFlow
}

/** What the uploader does with the store: read the waiting events, delete the uploaded rows. */
interface DataStoreUploaderOperations {
    fun getPendingEvents(): EventFlow

    fun deleteSentEvents(identifiers: List<Long>)
}

/** Stores a tracked event with the batch header it is sent under. */
interface PendingEventWriter {
    fun insertPendingEvent(event: Event, batchHeader: BatchHeader)
}
