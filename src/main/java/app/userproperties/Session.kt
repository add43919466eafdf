/*
 * Keeps one row per environment, user and session in the SQLite table sessions, with the time of
 * its last event in epoch milliseconds. The schema declares cascading deletes from users to
 * sessions, and pending_messages cascades from sessions in turn. writeToDb first checks that the
 * user exists, then inserts while ignoring key conflicts. It tells a fresh insert, an already
 * present row and a failure apart, and insert folds that into a Boolean. The companion reads the
 * oldest session, moves a session's last event date forward and deletes a session by key.
 */
package app.userproperties

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import java.util.Date

class Session(
    val environmentId: String,
    val userId: String,
    val sessionId: String,
    private val lastEventDate: Date,
) : DataModel {
    companion object SessionTable {
        fun createTable(db: SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(
                db,
                """
                CREATE TABLE IF NOT EXISTS "sessions" (
                    "environment_id" TEXT NOT NULL,
                    "user_id" TEXT NOT NULL,
                    "session_id" TEXT NOT NULL,
                    "last_event_date" INTEGER NOT NULL,
                    PRIMARY KEY ("environment_id", "user_id", "session_id"),
                    FOREIGN KEY("environment_id", "user_id")
                        REFERENCES "users"("environment_id", "user_id")
                            ON DELETE CASCADE
                            ON UPDATE NO ACTION
                );""".trimIndent(),
            )
        }

        /**
         * Matches the full primary key, so at most one row is removed; the result is the row
         * count, 0 when the session is absent.
         */
        fun deleteSession(
            db: SQLiteDatabase,
            environmentId: String,
            userId: String,
            sessionId: String,
        ): Int =
            SQLiteInstrumentation.delete(
                db,
                "sessions",
                "environment_id=? AND user_id=? AND session_id=?",
                arrayOf(environmentId, userId, sessionId),
            )

        /**
         * Picks the row with the smallest last_event_date, and the empty selection adds no WHERE
         * clause. The table must hold at least one row: on an empty table moveToNext returns
         * false, and reading the cursor then throws.
         */
        fun selectOldest(db: SQLiteDatabase): Session =
            SQLiteInstrumentation.query(
                db,
                "sessions",
                null,
                "",
                arrayOf(),
                null,
                null,
                "last_event_date ASC",
                "1",
            ).use { cursor ->
                cursor.moveToNext()

                SessionReader.readUnchecked(cursor) as Session
            }

        /**
         * Stores the date as milliseconds from Date.time, the form SessionReader turns back into a
         * Date. If no row matches the key, nothing changes and no error is reported.
         */
        fun updateLastEventDate(
            db: SQLiteDatabase,
            environmentId: String,
            userId: String,
            sessionId: String,
            date: Date,
        ) {
            val sanitizedValues =
                ContentValues().apply {
                    put("last_event_date", date.time)
                }

            SQLiteInstrumentation.update(
                db,
                "sessions",
                sanitizedValues,
                "environment_id=? AND user_id=? AND session_id=?",
                arrayOf(environmentId, userId, sessionId),
            )
        }
    }

    /**
     * Exists counts as success, so inserting a session that is already stored returns true, just
     * like a fresh insert.
     */
    override fun insert(db: SQLiteDatabase): Boolean =
        when (writeToDb(db)) {
            WriteResult.Inserted, WriteResult.Exists -> {
                true
            }
            WriteResult.Failed -> {
                false
            }
        }

    /**
     * True when the query yields a row; SELECT 1 with LIMIT 1 stops at the first match without
     * reading any columns.
     */
    fun exists(db: SQLiteDatabase): Boolean =
        SQLiteInstrumentation
            .rawQuery(
                db,
                """
                SELECT 1 FROM sessions
                WHERE environment_id=? AND user_id=? AND session_id=?
                LIMIT 1""".trimIndent(),
                arrayOf(environmentId, userId, sessionId),
            ).use { cursor -> cursor.moveToFirst() }

    /**
     * The outcomes of writeToDb, kept apart so a caller can tell a new row from an existing one,
     * while insert merges the two.
     */
    sealed class WriteResult {
        object Inserted : WriteResult()

        object Exists : WriteResult()

        object Failed : WriteResult()
    }

    object SessionReader {
        fun readUnchecked(cursor: Cursor): DataModel? {
            val environmentId = cursor.getString(cursor.getColumnIndexOrThrow("environment_id"))
            val userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"))
            val sessionId = cursor.getString(cursor.getColumnIndexOrThrow("session_id"))
            // The stored milliseconds become a Date again, the inverse of lastEventDate.time in
            // writeToDb and updateLastEventDate.
            val lastProcessed = Date(cursor.getLong(cursor.getColumnIndexOrThrow("last_event_date")))

            return Session(environmentId, userId, sessionId, lastProcessed)
        }
    }

    fun writeToDb(db: SQLiteDatabase): WriteResult {
        Logger.info(
            "writeToDb: Attempting to insert session - envId: $environmentId, userId: $userId, sessionId: $sessionId",
        )

        // A User with the same environment and user ids is built just to call exists. If that
        // check fails, no insert is tried, in line with the foreign key to users.
        val user = User(environmentId, userId, null, creationDate = Date())
        if (!user.exists(db)) {
            Logger.info("Session.writeToDb: User does not exist for session. envId: $environmentId, userId: $userId")
            return WriteResult.Failed
        }

        val sanitizedValues =
            ContentValues().apply {
                put("environment_id", environmentId)
                put("user_id", userId)
                put("session_id", sessionId)
                put("last_event_date", lastEventDate.time)
            }

        // Any exception from the insert or the follow-up exists query is caught, logged and mapped
        // to Failed, so writeToDb returns a result instead of throwing.
        return runCatching {
            val row =
                SQLiteInstrumentation.insertWithOnConflict(
                    db,
                    "sessions",
                    null,
                    sanitizedValues,
                    SQLiteDatabase.CONFLICT_IGNORE,
                )
            // An ignored conflict also yields -1, so check whether the row is already there
            if (row != -1L) {
                Logger.debug("Session.writeToDb: Session inserted successfully. envId: $environmentId, userId: $userId, sessionId: $sessionId")
                WriteResult.Inserted
            } else if (this.exists(db)) {
                Logger.debug("Session.writeToDb: Session aleady exists. envId: $environmentId, userId: $userId, sessionId: $sessionId")
                WriteResult.Exists
            } else {
                Logger.info("Session.writeToDb: Insert failed. envId: $environmentId, userId: $userId, sessionId: $sessionId")
                WriteResult.Failed
            }
        }.onFailure { throwable ->
            Logger.info(
                "Session.writeToDb: Insert failed with exception. envId: $environmentId, userId: $userId, sessionId: $sessionId, error: ${throwable.message}",
            )
        }.getOrElse { WriteResult.Failed }
    }

    /**
     * Date equality compares milliseconds, so two sessions with the same key but different last
     * event times are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Session) return false

        if (this.environmentId != other.environmentId) return false
        if (this.userId != other.userId) return false
        if (this.sessionId != other.sessionId) return false
        if (this.lastEventDate != other.lastEventDate) return false

        return true
    }

    /**
     * Uses the same four fields as equals, combined with the usual multiply-by-31 scheme.
     */
    override fun hashCode(): Int {
        var result = environmentId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + lastEventDate.hashCode()
        return result
    }

    override fun toString(): String =
        "Session(environmentId=${environmentId}, userId=${userId}, sessionId=${sessionId}, lastEventDate=${lastEventDate})"
}
