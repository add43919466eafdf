/*
 * Queues serialized tracking messages in the SQLite table pending_messages, one row per message,
 * each tied to an environment, user and session. insert turns the protobuf payload into bytes and
 * drops it if it exceeds the size limit; otherwise SQLite assigns an ascending sequence number.
 * selectBySession reads rows back in that order through PendingMessageReader, and
 * deleteByIdentifiers removes them by those numbers. The foreign key declares that rows are
 * deleted along with their sessions row.
 */
package app.userproperties

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import io.heap.core.common.proto.TrackProtos.Message

class PendingMessage(
    private val environmentId: String,
    private val userId: String,
    private val sessionId: String,
    val payload: Message,
    val sequenceNumber: Long = -1,
) : DataModel {
    companion object PendingMessageTable {
        /**
         * Byte limit for a serialized payload; insert drops anything strictly larger, so 786432
         * bytes is accepted and 786433 is not.
         */
        private var maxPayloadSize = 786432L

        /**
         * Computed on first read and then cached, so an assignment to maxPayloadSize after that
         * first read is not seen by insert.
         */
        private val maxSizeLazy: Lazy<Long> =
            lazy {
                fetchMaxPayloadSize()
            }

        fun createTable(db: SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(
                db,
                """
                CREATE TABLE IF NOT EXISTS "pending_messages" (
                    "sequence_number" INTEGER PRIMARY KEY AUTOINCREMENT,
                    "environment_id" TEXT NOT NULL,
                    "user_id" TEXT NOT NULL,
                    "session_id" TEXT NOT NULL,
                    "payload" BLOB NOT NULL,
                    FOREIGN KEY ("environment_id", "user_id", "session_id")
                        REFERENCES "sessions"(
                                "environment_id",
                                "user_id",
                                "session_id"
                            )
                            ON DELETE CASCADE
                            ON UPDATE NO ACTION
                );""".trimIndent(),
            )
        }

        /**
         * Builds one placeholder per identifier, e.g. three ids give "sequence_number IN (?, ?,
         * ?)" with the ids bound as strings, and returns the number of rows deleted.
         */
        fun deleteByIdentifiers(
            db: SQLiteDatabase,
            identifiers: List<Long>,
        ): Int =
            SQLiteInstrumentation.delete(
                db,
                "pending_messages",
                """
                sequence_number IN ${identifiers.joinToString(prefix = "(", postfix = ")") { "?" }}
                """.trimIndent(),
                identifiers.map { it.toLong().toString() }.toTypedArray(),
            )

        fun readMaxPayloadSize(): Long = maxSizeLazy.value

        fun fetchMaxPayloadSize(): Long = maxPayloadSize

        fun selectBySession(
            db: SQLiteDatabase,
            environmentId: String,
            userId: String,
            sessionId: String,
            limit: Int,
        ): List<PendingMessage> {
            val results = mutableListOf<PendingMessage>()

            // Oldest rows come first by sequence number, capped at limit rows, so callers get
            // messages in the order they were inserted.
            SQLiteInstrumentation
                .query(
                    db,
                    "pending_messages",
                    null,
                    "environment_id=? AND user_id=? AND session_id=?",
                    arrayOf(environmentId, userId, sessionId),
                    null,
                    null,
                    "sequence_number ASC",
                    limit.toString(),
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        // The reader is declared to return DataModel, so each row is cast back; a
                        // blob that fails to parse as Message throws out of this loop.
                        results.add(PendingMessageReader.readUnchecked(cursor) as PendingMessage)
                    }
                    cursor.close()
                }

            return results
        }
    }

    override fun insert(db: SQLiteDatabase): Boolean {
        val payloadByteArray = payload.toByteArray()

        if (payloadByteArray.size > readMaxPayloadSize()) {
            Logger.warn("An event was dropped because it was too large.")
            Logger.debug {
                """
                The message size (${payloadByteArray.size} bytes) exceeded the maximum allowed size (${readMaxPayloadSize()} bytes).
                """.trimIndent()
            }

            return false
        }

        // sequence_number is left out so the AUTOINCREMENT column numbers the row.
        val sanitizedValues =
            ContentValues().apply {
                put("environment_id", environmentId)
                put("user_id", userId)
                put("session_id", sessionId)
                put("payload", payloadByteArray)
            }

        // SQLiteDatabase.insert reports failure as -1 instead of throwing, so any other row id
        // counts as stored.
        return SQLiteInstrumentation.insert(db, "pending_messages", null, sanitizedValues) != -1L
    }

    object PendingMessageReader {
        /**
         * Columns are looked up by name, so their order in the query does not matter;
         * getColumnIndexOrThrow throws if one is missing.
         */
        fun readUnchecked(cursor: Cursor): DataModel? {
            val environmentId = cursor.getString(cursor.getColumnIndexOrThrow("environment_id"))
            val userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"))
            val sessionId = cursor.getString(cursor.getColumnIndexOrThrow("session_id"))
            val payload = Message.parseFrom(cursor.getBlob(cursor.getColumnIndexOrThrow("payload")))
            val sequenceNumber = cursor.getLong(cursor.getColumnIndexOrThrow("sequence_number"))

            return PendingMessage(environmentId, userId, sessionId, payload, sequenceNumber)
        }
    }

    /**
     * sequenceNumber takes part, so an unsaved message with -1 is not equal to the same message
     * read back from the table.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PendingMessage) return false

        if (this.environmentId != other.environmentId) return false
        if (this.userId != other.userId) return false
        if (this.sessionId != other.sessionId) return false
        if (this.payload != other.payload) return false
        if (this.sequenceNumber != other.sequenceNumber) return false

        return true
    }

    /**
     * Combines the same five fields as equals, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = environmentId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + sequenceNumber.hashCode()
        return result
    }

    override fun toString(): String =
        "PendingMessage(environmentId=${environmentId}, userId=${userId}, sessionId=${sessionId}, payload=${payload}, sequenceNumber=${sequenceNumber})"
}
