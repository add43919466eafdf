/*
 * Keeps analytics events in SQLite until they are uploaded, offers them as an observable flow, and
 * deletes them by id once sent or when older than a cutoff. Each of the four data operations goes
 * through runWrite or runRead, which pass the database to a block and send any exception to
 * handleError. On a full database the store prunes rows past the retention window and runs the
 * block once more; on corruption it deletes the database file and returns the fallback. A nested
 * provider builds a single store on first use and hands it out under each of its three interfaces.
 */
package eventstore

import eventflow.Emptys
import eventflow.EventFlow
import datastore.DataStore
import datastore.DataStoreUploaderOperations
import datastore.PendingEventWriter
import database.DatabaseHelper
import database.LazyDatabase
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteFullException
import app.device.Logger
import app.unified.mapping.toDate
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly
import eventstore2.PendingEvent

internal class PendingEventStore(
    private val context: Context,
    private val dbHelper: DatabaseHelper = DatabaseHelper(context),
    private val retentionMillis: Long = RETENTION_MS,
) : DataStore,
    DataStoreUploaderOperations,
    PendingEventWriter {
    /**
     * Reads also use the writable handle, since this lambda is the only source of a database.
     */
    private val database =
        LazyDatabase {
            dbHelper.writableDatabase
        }

    override fun insertPendingEvent(
        event: Event,
        batchHeader: BatchHeader,
    ) {
        runWrite("insertPendingEvent") { writableDb ->
            if (!event.header.hasScreenviewInfo() && event.hasIgnorableType()) return@runWrite

            val batchHeaderBytes = batchHeader.toByteArray()
            // Screenview info gets its own nullable column, so events without it store null here.
            val screenviewInfoBytes = if (event.header.hasScreenviewInfo()) event.header.screenviewInfo.toByteArray() else null
            // The single event is wrapped in an events-only batch message, so the stored bytes
            // already have batch form.
            val eventInBatchBytes = EventBatch_EventsOnly.newBuilder().addEvents(event).build().toByteArray()
            // The number of the event's protobuf oneof case serves as its stored type.
            val eventType = event.kindCase.number
            // Epoch milliseconds, the same unit as the cutoffs used for pruning.
            val timestamp = event.header.eventInfo.time.toDate().time

            PendingEvent(
                batchHeader = batchHeaderBytes,
                screenviewInfo = screenviewInfoBytes,
                eventInBatch = eventInBatchBytes,
                eventType = eventType,
                timestamp = timestamp,
            ).insert(writableDb)
        }
    }

    /**
     * On failure the caller gets the empty flow from Emptys rather than an exception.
     */
    override fun getPendingEvents(): EventFlow =
        runRead("getPendingEvents", Emptys.empty()) { writableDb ->
            PendingEvent.observeAll(writableDb)
        }

    override fun deleteSentEvents(identifiers: List<Long>) {
        runWrite("deleteSentEvents") { writableDb ->
            val deleted =
                PendingEvent.deleteByIds(
                    db = writableDb,
                    identifiers = identifiers,
                )
            Logger.debug(message = "Deleted $deleted sent pending events.")
        }
    }

    /**
     * Logs the failure, then picks a recovery by exception type; any exception other than full or
     * corrupt just yields the fallback.
     */
    fun <T> handleError(
        throwable: Throwable,
        tag: String,
        db: SQLiteDatabase,
        fallback: T,
        block: (SQLiteDatabase) -> T,
    ): T {
        Logger.error(message = "$tag failed: ${throwable.message}")
        return when (throwable) {
            is SQLiteFullException -> retryAfterFull(db, fallback, block)
            is SQLiteDatabaseCorruptException -> {
                deleteCorruptDatabase()
                fallback
            }
            else -> fallback
        }
    }

    /**
     * cutoffMillis is an absolute epoch time in milliseconds, not an age.
     */
    fun pruneStaleData(cutoffMillis: Long) {
        runWrite("pruneStaleData") { writableDb ->
            val pruned = PendingEvent.deleteOlderThan(writableDb, cutoffMillis)
            Logger.debug(message = "Pruned $pruned pending events.")
        }
    }

    private fun deleteCorruptDatabase() {
        Logger.debug(message = "Deleting corrupt database file.")
        if (!dbHelper.deleteDatabaseFile(context)) {
            Logger.error(message = "Failed to delete corrupt database file")
        }
    }

    private fun <T> retryAfterFull(
        db: SQLiteDatabase,
        fallback: T,
        block: (SQLiteDatabase) -> T,
    ): T {
        // Pruning uses now minus retentionMillis; with the default 604,800,000 ms, anything over
        // seven days old goes. A pruning failure is only logged, and the retry still runs.
        runCatching { PendingEvent.deleteOlderThan(db, System.currentTimeMillis() - retentionMillis) }
            .onFailure { e -> Logger.error(message = "Prune after DB full failed: ${e.message}") }
        // The block is retried once here, outside handleError, so a second failure cannot loop and
        // yields the fallback.
        val result = runCatching { block(db) }
        result.exceptionOrNull()?.let { e1 ->
            Logger.error(message = "Retry after DB full failed: ${e1.message}")
        }
        return result.getOrElse { _ -> fallback }
    }

    /**
     * True if the event has any one of these twelve kinds.
     */
    private fun Event.hasIgnorableType(): Boolean =
        hasScreenviewStart() ||
            hasTap() ||
            hasLongPress() ||
            hasSlowSwipe() ||
            hasFastSwipe() ||
            hasScroll() ||
            hasScreenviewEnd() ||
            hasViewControllerAppeared() ||
            hasTouch() ||
            hasValueChange() ||
            hasScrollViewPage() ||
            hasVisibleComponentTransition()

    companion object {
        private const val RETENTION_MS = 7L * 24L * 60L * 60L * 1000L // 7 days in milliseconds
    }

    private fun runWrite(
        tag: String,
        block: (SQLiteDatabase) -> Unit,
    ) {
        // The same block is passed to onError so a full-database retry reruns it; Unit is the
        // fallback, so a failed write is visible only in the log.
        database.write(
            onError = { throwable, database -> handleError(throwable, tag, database, Unit, block) },
            block = block,
        )
    }

    private fun <T> runRead(
        tag: String,
        fallback: T,
        block: (SQLiteDatabase) -> T,
    ): T =
        database.read(
            fallback = fallback,
            onError = { throwable, database -> handleError(throwable, tag, database, fallback, block) },
            block = block,
        )

    class PendingEventStoreProvider(
        context: Context,
    ) {
        // The store is created once, on first access of any property below, and all three return
        // that same instance with the default helper and retention.
        private val lazyStore = lazy { PendingEventStore(context) }

        private val store: PendingEventStore by lazyStore

        val writer: PendingEventWriter
            get() = store

        val reader: DataStore
            get() = store

        val dataStoreOperations: DataStoreUploaderOperations
            get() = store
    }
}
