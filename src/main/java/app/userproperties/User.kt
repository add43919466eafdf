/*
 * Stores user records in a SQLite "users" table, one row per environment id and user id, and turns
 * them into PendingUpload work items. loadAll joins each user with its rows in sessions and
 * user_properties and reports what still has to be sent. markUserSent and markIdentitySent set the
 * sent flags afterwards, and setIdentity fills in an identity once. deleteStaleUsers removes old
 * sessions first and then users with nothing left to send, and returns their keys. createTable has
 * to run before the other calls, which also read the sessions, user_properties and
 * pending_messages tables.
 */
package app.userproperties

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import logging.Logger
import app.upload.PendingUpload
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import java.util.Date

/**
 * One row of the users table; the two flags record whether the user creation and the identity have
 * been sent, and creationDate is stored as epoch milliseconds.
 */
data class User(
    val environmentId: String,
    val userId: String,
    val identity: String?,
    val hasSentUser: Boolean = false,
    val hasSentIdentity: Boolean = false,
    val creationDate: Date
): DataModel {
    companion object {
        /**
         * Builds the same composite key as the table's primary key, so the maps in loadAll match
         * users with their sessions and properties.
         */
        private fun keyOf(user: User): Pair<String, String> {
            return Pair(user.environmentId, user.userId)
        }

        /**
         * IF NOT EXISTS makes repeat calls harmless; booleans are stored as INTEGER 0/1, and the
         * primary key is what makes writeToDb skip duplicate users.
         */
        fun createTable(db: SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(db, """
                CREATE TABLE IF NOT EXISTS "users" (
                    "environment_id" TEXT NOT NULL,
                    "user_id" TEXT NOT NULL,
                    "identity" TEXT,
                    "has_sent_user" INTEGER DEFAULT 0,
                    "has_sent_identity" INTEGER DEFAULT 0,
                    "creation_date" INTEGER NOT NULL,
                    PRIMARY KEY("environment_id", "user_id")
                );
            """.trimIndent())
        }

        fun loadAll(db: SQLiteDatabase): List<PendingUpload> {
            val users = mutableMapOf<Pair<String, String>, User>()
            val sessionIdsByUser = mutableMapOf<Pair<String, String>, List<Long>>()
            val propertiesByUser = mutableMapOf<Pair<String, String>, MutableList<UserProperty>>()

            // The LEFT JOIN keeps users that have no sessions; for them group_concat yields NULL,
            // so their session list is empty instead of the user being dropped.
            val usersQuery = """
                SELECT users.*,
                    group_concat(session_id) AS session_ids
                FROM users
                LEFT JOIN sessions
                ON users.environment_id=sessions.environment_id
                    AND users.user_id=sessions.user_id group by users.environment_id, users.user_id;
            """.trimIndent()

            SQLiteInstrumentation.rawQuery(db, usersQuery, arrayOf<String>()).use { cursor ->
                while (cursor.moveToNext()) {
                    val user = User.CursorMapper.fromCursor(cursor) as User
                    val sessionIdsIndex = cursor.getColumnIndexOrThrow("session_ids")
                    val sessionIds = if (cursor.isNull(sessionIdsIndex)) {
                        emptyList()
                    } else {
                        // For example, sessions 5 and 9 arrive as "5,9" and become [5, 9];
                        // group_concat promises no order, and an id that is not numeric makes
                        // toLong throw.
                        cursor.getString(sessionIdsIndex).split(",").map { it.toLong() }
                    }
                    val key = keyOf(user)
                    users[key] = user
                    sessionIdsByUser[key] = sessionIds
                }
                cursor.close()
            }

            // The INNER JOIN drops property rows that have no matching user, so every grouped key
            // also exists in users.
            val propertiesQuery = """
                SELECT users.environment_id,
                    users.user_id,
                    user_properties.*
                FROM users
                INNER JOIN user_properties
                ON users.environment_id=user_properties.environment_id
                    AND users.user_id=user_properties.user_id;
            """.trimIndent()

            SQLiteInstrumentation.rawQuery(db, propertiesQuery, arrayOf<String>()).use { cursor ->
                while (cursor.moveToNext()) {
                    val userProperty = UserProperty.CursorMapper.fromCursor(cursor) as UserProperty
                    val key = Pair(userProperty.environmentId, userProperty.userId)
                    // Groups property rows by user key, creating the list the first time a key
                    // appears.
                    if (!propertiesByUser.containsKey(key)) {
                        propertiesByUser[key] = mutableListOf()
                    }
                    propertiesByUser[key]!!.add(userProperty)
                }
                cursor.close()
            }

            // Produces one PendingUpload per user, even when every flag is already sent and no
            // properties are pending; callers get false flags and empty collections in that case.
            return users.entries.map { entry ->
                val sessionIds = sessionIdsByUser[entry.key] ?: emptyList<Long>()
                val userProperties = propertiesByUser[entry.key] ?: emptyList<UserProperty>()

                // Only properties not yet sent are uploaded; if two rows share a key, associate
                // keeps the one read last.
                val userProps = userProperties
                    .filter { !it.hasBeenSent }
                    .associate { it.key to it.value }

                val user = entry.value

                PendingUpload(
                    environmentId = user.environmentId,
                    userId = user.userId,
                    userIdent = user.identity,
                    sendUserCreation = !user.hasSentUser,
                    sendIdentify = user.identity != null && !user.hasSentIdentity,
                    properties = userProps,
                    sessions = sessionIds.map { it.toString() }
                )
            }
        }

        /**
         * Matches at most one row through the primary key; the Boolean is stored as 1, which
         * CursorMapper reads back as true.
         */
        fun markIdentitySent(db: SQLiteDatabase, environmentId: String, userId: String) {
            val values = ContentValues().apply {
                put("has_sent_identity", true)
            }

            SQLiteInstrumentation.update(
                db, "users", values, "environment_id=? AND user_id=?",
                arrayOf(environmentId, userId)
            )
        }

        fun markUserSent(db: SQLiteDatabase, environmentId: String, userId: String) {
            val values = ContentValues().apply {
                put("has_sent_user", true)
            }

            SQLiteInstrumentation.update(
                db, "users", values, "environment_id=? AND user_id=?",
                arrayOf(environmentId, userId)
            )
        }

        /**
         * Deletes sessions before users because both user queries need "no sessions left" to
         * reflect the pruned sessions table. The active environment, user and session are excluded
         * from every delete, so the current session survives even when it is old. Dates are
         * compared as epoch milliseconds written into the SQL.
         */
        fun deleteStaleUsers(
            db: SQLiteDatabase,
            activeEnvironmentId: String,
            activeUserId: String,
            activeSessionId: String,
            minLastMessageDate: Date,
            minUserCreationDate: Date,
        ): List<Pair<String, String>> {
            // For example, minLastMessageDate at 1000 ms produces "last_event_date < 1000", which
            // removes every session whose last event is older.
            val staleSessions = """
                last_event_date < ${minLastMessageDate.time}
                    AND NOT (environment_id=? AND user_id=? AND session_id=?)
                """.trimIndent()

            SQLiteInstrumentation.delete(db, "sessions", staleSessions, arrayOf(activeEnvironmentId, activeUserId, activeSessionId))

            // Also removes any other session that has no rows left in pending_messages, however
            // recent it is.
            val unsentSessions = """
                NOT (environment_id=? AND user_id=? AND session_id=?)
                    AND NOT EXISTS (
                        SELECT 1 FROM pending_messages
                        WHERE pending_messages.session_id=sessions.session_id
                            AND pending_messages.user_id=sessions.user_id
                            AND pending_messages.environment_id=sessions.environment_id
                    )
                """.trimIndent()

            SQLiteInstrumentation.delete(db, "sessions", unsentSessions, arrayOf(activeEnvironmentId, activeUserId, activeSessionId))

            val allStaleUsers = mutableListOf<Pair<String, String>>()

            // Selects users that are fully synced: creation sent, identity absent or sent, no
            // unsent properties and no sessions.
            val query = """
                SELECT environment_id, user_id FROM users
                    WHERE NOT (environment_id=? AND user_id=?)
                        AND has_sent_user=1
                        AND (identity IS NULL OR has_sent_identity=1)
                        AND NOT EXISTS (
                            SELECT 1 FROM user_properties
                                WHERE users.environment_id=user_properties.environment_id
                                    AND users.user_id=user_properties.user_id
                                    AND user_properties.has_been_sent=0
                        )
                        AND NOT EXISTS (
                            SELECT 1 FROM sessions
                                WHERE users.environment_id=sessions.environment_id
                                    AND users.user_id=sessions.user_id
                        )
            """.trimIndent()

            // First, find all stale users to delete
            SQLiteInstrumentation.rawQuery(db, query, arrayOf(activeEnvironmentId, activeUserId)).use { cursor ->
                while (cursor.moveToNext()) {
                    val envId = cursor.getString(cursor.getColumnIndexOrThrow("environment_id"))
                    val userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"))
                    allStaleUsers.add(Pair(envId, userId))
                }
            }

            // Delete users matching the above criteria
            val deleteQuery = """
                NOT (environment_id=? AND user_id=?)
                    AND has_sent_user=1
                    AND (identity IS NULL OR has_sent_identity=1)
                    AND NOT EXISTS (
                        SELECT 1 FROM user_properties
                            WHERE users.environment_id=user_properties.environment_id
                                AND users.user_id=user_properties.user_id
                                AND user_properties.has_been_sent=0
                    )
                    AND NOT EXISTS (
                        SELECT 1 FROM sessions
                            WHERE users.environment_id=sessions.environment_id
                                AND users.user_id=sessions.user_id
                    )
            """.trimIndent()

            SQLiteInstrumentation.delete(db, "users", deleteQuery, arrayOf(activeEnvironmentId, activeUserId))

            // Users created before minUserCreationDate go even when they are not synced, provided
            // their creation was never sent or they have no sessions.
            val staleOldUsers = """
                SELECT environment_id, user_id FROM users
                    WHERE NOT (environment_id=? AND user_id=?)
                        AND creation_date < ${minUserCreationDate.time}
                        AND (
                            has_sent_user=0
                            OR NOT EXISTS (
                                SELECT 1 FROM sessions
                                    WHERE users.environment_id=sessions.environment_id
                                        AND users.user_id=sessions.user_id
                            )
                        )
            """.trimIndent()

            // Find old users to delete
            SQLiteInstrumentation.rawQuery(db, staleOldUsers, arrayOf(activeEnvironmentId, activeUserId)).use { cursor ->
                while (cursor.moveToNext()) {
                    val envId = cursor.getString(cursor.getColumnIndexOrThrow("environment_id"))
                    val userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"))
                    allStaleUsers.add(Pair(envId, userId))
                }
            }

            // Delete old users
            val deleteOldQuery = """
                NOT (environment_id=? AND user_id=?)
                    AND creation_date < ${minUserCreationDate.time}
                    AND (
                        has_sent_user=0
                        OR NOT EXISTS (
                            SELECT 1 FROM sessions
                                WHERE users.environment_id=sessions.environment_id
                                    AND users.user_id=sessions.user_id
                        )
                    )
            """.trimIndent()

            SQLiteInstrumentation.delete(db, "users", deleteOldQuery, arrayOf(activeEnvironmentId, activeUserId))

            // Holds the fully synced users first, then the old ones.
            return allStaleUsers
        }

        /**
         * The "identity IS NULL" condition means an identity is set only once; later calls and
         * missing users change no rows.
         */
        fun setIdentity(db: SQLiteDatabase, environmentId: String, userId: String, identity: String) {
            val values = ContentValues().apply {
                put("identity", identity)
            }

            SQLiteInstrumentation.update(
                db, "users", values, "environment_id=? AND user_id=? AND identity IS NULL",
                arrayOf(environmentId, userId)
            )
        }
    }

    /**
     * Compares the composite key only, so a stored row with different flags or identity still
     * counts as existing.
     */
    fun exists(db: SQLiteDatabase): Boolean {
        val query = """
            SELECT 1 FROM users
            WHERE environment_id=? AND user_id=?
            LIMIT 1
        """.trimIndent()

        SQLiteInstrumentation.rawQuery(db, query, arrayOf(environmentId, userId)).use { cursor ->
            return cursor.moveToFirst()  // Returns true if a row exists
        }
    }

    /**
     * An existing row with the same key is left untouched; insertWithOnConflict then returns -1,
     * so the method returns false.
     */
    override fun writeToDb(db: SQLiteDatabase): Boolean {
        Logger.log("User.writeToDb: Attempting to insert user - envId: $environmentId, userId: $userId, identity: $identity")
        val values = ContentValues().apply {
            put("environment_id", environmentId)
            put("user_id", userId)
            // A null identity is left out, so the column stays NULL, which setIdentity and the
            // identity checks rely on.
            identity?.let { put("identity", it) }
            put("has_sent_user", hasSentUser)
            put("has_sent_identity", hasSentIdentity)
            put("creation_date", creationDate.time)
        }

        val rowId = SQLiteInstrumentation.insertWithOnConflict(
            db,
            "users",
            null,
            values,
            SQLiteDatabase.CONFLICT_IGNORE
        )

        return rowId != -1L
    }

    /**
     * Needs every users column in the cursor; getColumnIndexOrThrow throws if one is missing,
     * which is why loadAll selects users.*.
     */
    object CursorMapper {
        fun fromCursor(cursor: Cursor): DataModel {
            val environmentId = cursor.getString(cursor.getColumnIndexOrThrow("environment_id"))
            val userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"))

            val identityIndex = cursor.getColumnIndexOrThrow("identity")

            val identity = if (cursor.isNull(identityIndex)) {
                null
            } else {
                cursor.getString(identityIndex)
            }

            // A flag is true only when the stored value is exactly 1.
            val hasSentUser = cursor.getInt(cursor.getColumnIndexOrThrow("has_sent_user")) == 1
            val hasSentIdentity = cursor.getInt(cursor.getColumnIndexOrThrow("has_sent_identity")) == 1

            // Rebuilds the date from the milliseconds that writeToDb stored.
            val creationDate = Date(cursor.getLong(cursor.getColumnIndexOrThrow("creation_date")))

            return User(environmentId, userId, identity, hasSentUser, hasSentIdentity, creationDate)
        }
    }
}
