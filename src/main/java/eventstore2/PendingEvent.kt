/*
 * Keeps events waiting to be sent as rows of one SQLite table, where rows that share an identical
 * header blob form a batch. Events are written with insert, read back in batch order through
 * observeAll and toPendingEvent, and removed by batch age or by rowid. createTable must run before
 * any of these calls.
 */
package eventstore2

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PendingEvent(
    val batchHeader: ByteArray,
    val screenviewInfo: ByteArray?,
    val eventInBatch: ByteArray,
    val eventType: Int,
    private val timestamp: Long,
    val rowId: Long = 0,
) {

    /**
     * Counts the event and screenview blobs but not the batch header, so a 120-byte event with a
     * 30-byte screenview gives 150, and gives 120 when the screenview is null.
     */
    val byteSize: Int
        get() = eventInBatch.size + (screenviewInfo?.size ?: 0)

    /**
     * Returns false only when the insert yields -1, since other SQLite errors are thrown by
     * insertOrThrow. rowId is not written because the table assigns it.
     */
    fun insert(db: SQLiteDatabase): Boolean = db.insertOrThrow(
        TABLE_NAME,
        null,
        ContentValues().apply {
            put(COL_BATCH_HEADER, batchHeader)
            screenviewInfo?.let { put(COL_SCREENVIEW_INFO, screenviewInfo) }
            put(COL_EVENT, eventInBatch)
            put(COL_TYPE, eventType)
            put(COL_TIMESTAMP, timestamp)
        }
    ) != -1L

    companion object Table {

        const val TABLE_NAME = "pending_events"
        const val COL_BATCH_HEADER = "batch_header"
        const val COL_SCREENVIEW_INFO = "screenview_info"
        const val COL_EVENT = "event_in_batch"
        const val COL_TYPE = "event_type"
        const val COL_TIMESTAMP = "timestamp"

        /**
         * Includes the implicit rowid so that toPendingEvent can fill rowId.
         */
        val columns: Array<String>
            get() = arrayOf("rowid", COL_BATCH_HEADER, COL_SCREENVIEW_INFO, COL_EVENT, COL_TYPE, COL_TIMESTAMP)

        fun createTable(db: SQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS "$TABLE_NAME" (
                    "$COL_BATCH_HEADER" BLOB NOT NULL,
                    "$COL_SCREENVIEW_INFO" BLOB,
                    "$COL_EVENT" BLOB NOT NULL,
                    "$COL_TYPE" INTEGER,
                    "$COL_TIMESTAMP" INTEGER
                );
                """.trimIndent()
            )
        }

        // Removes every batch whose newest event is older than the given timestamp.
        fun deleteOlderThan(db: SQLiteDatabase, timestamp: Long): Int = db.delete(
            TABLE_NAME,
            """
$COL_BATCH_HEADER in (
  SELECT $COL_BATCH_HEADER FROM $TABLE_NAME
  GROUP BY $COL_BATCH_HEADER
  HAVING max($COL_TIMESTAMP) < $timestamp
)                """,
            null
        )

        /**
         * Builds one placeholder per id, so [5, 9] gives rowid IN (?,?) with the arguments "5" and
         * "9". An empty list returns 0 without touching the database.
         */
        fun deleteByIds(db: SQLiteDatabase, identifiers: List<Long>): Int {
            if (identifiers.isEmpty()) return 0
            val where = "rowid IN (${identifiers.joinToString(",") { "?" }})"
            val args = identifiers.map { it.toLong().toString() }.toTypedArray()
            return db.delete(TABLE_NAME, where, args)
        }

        /**
         * The query runs each time the flow is collected, and use closes the cursor when iteration
         * ends, fails or is cancelled. Sorting by header, then timestamp, then rowid keeps each
         * batch's events together and in time order.
         */
        fun observeAll(db: SQLiteDatabase): Flow<PendingEvent> = flow {
            val cur = db.query(
                TABLE_NAME, PendingEvent.columns, null, null, null, null,
                "$COL_BATCH_HEADER, $COL_TIMESTAMP, rowid asc", null
            )
            cur.use { while (it.moveToNext()) emit(it.toPendingEvent()) }
        }

        fun Cursor.toPendingEvent(): PendingEvent {
            // A NULL screenview column becomes null, which mirrors insert leaving the column out.
            val screenviewIndex = getColumnIndexOrThrow(COL_SCREENVIEW_INFO)
            return PendingEvent(
                batchHeader = getBlob(getColumnIndexOrThrow(COL_BATCH_HEADER)),
                screenviewInfo = if (isNull(screenviewIndex)) null else getBlob(screenviewIndex),
                eventInBatch = getBlob(getColumnIndexOrThrow(COL_EVENT)),
                eventType = getInt(getColumnIndexOrThrow(COL_TYPE)),
                timestamp = getLong(getColumnIndexOrThrow(COL_TIMESTAMP)),
                rowId = getLong(getColumnIndexOrThrow("rowid"))
            )
        }
    }
}
