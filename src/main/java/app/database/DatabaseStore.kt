/*
 * Stores and reads analytics users, sessions, user properties and pending messages in one SQLite
 * database, exposing them through the message, event and session store interfaces. Every public
 * operation is wrapped in a named dispatcher call that receives the database handle, so none of
 * them touch SQLite directly. Methods that return data pass an empty list as the dispatcher's
 * fallback. Pending messages go out through getPendingMessages as sequence-number/payload pairs,
 * and those same sequence numbers are what deleteSentMessages takes back. insertPendingMessage
 * enriches the message, may evict old sessions to stay under a size limit, then writes the session
 * and message rows.
 */
package app.database

import sdk.state.SdkStateManager
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import logging.Logger
import app.observers.Observers
import app.storage.EventStore
import app.storage.InfoBuilder
import app.storage.MessageStore
import app.storage.SessionStore
import app.userproperties.PendingMessage
import app.userproperties.Session
import app.userproperties.User
import app.userproperties.UserProperty
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import io.heap.core.common.proto.TrackProtos.Message
import java.util.Date

class DatabaseStore(
    context: Context,
    private val infoBuilder: InfoBuilder,
    private val dispatcher: DbThreadDispatcher
) : MessageStore, EventStore, SessionStore, Observers.Bailable {

    /**
     * Provides all three stores from a single lazily built DatabaseStore, so user, session and
     * message calls share one object and one dispatcher.
     */
    class StoreComponent(
        private val context: Context,
        private val infoBuilderProvider: InfoBuilder.InfoBuilderProvider
    ) : SessionStore.SessionStoreProvider,
        MessageStore.MessageStoreProvider,
        EventStore.UserStoreProvider {
        /**
         * The database is opened by the provider lambda through a fresh helper, only when the
         * dispatcher calls it, not when this component is created.
         */
        private val dispatcher: DbThreadDispatcher by lazy {
            DbThreadDispatcher(databaseProvider = { HeapDBHelper(context).writableDatabase })
        }

        /**
         * Registration with the observer registry happens once, on first access to any of the
         * three getters.
         */
        private val store: DatabaseStore by lazy {
            DatabaseStore(context, infoBuilderProvider.getInfoBuilder(), dispatcher).also {
                Observers.ObserverRegistry.register(it)
            }
        }

        override fun getUserStore(): EventStore {
            return store
        }

        override fun getSessionStore(): SessionStore {
            return store
        }

        override fun getMessageStore(): MessageStore {
            return store
        }
    }

    /** Max DB size in bytes. */
    private var maxDatabaseSize: Long = -1

    override fun getPendingMessages(
        environmentId: String,
        userId: String,
        sessionId: String,
        maxSize: Int
    ): List<Pair<Long, Message>> {
        // The mapped pairs keep each message's sequence number so a caller can later pass the sent
        // ones to deleteSentMessages.
        return dispatcher.executeOrDefault(
            "getPendingMessages", emptyList()
        ) {
            PendingMessage.table.getPending(
                db = it,
                appId = environmentId,
                visitorId = userId,
                remoteSessionId = sessionId,
                maxSize = maxSize
            ).map { pendingMessage ->
                Pair(pendingMessage.sequenceNumber, pendingMessage.payload)
            }
        }
    }

    override fun createUserIfNeeded(
        environmentId: String,
        userId: String,
        identity: String?,
        creationDate: Date,
        hasSentInitialUser: Boolean,
        hasSentIdentity: Boolean
    ) {
        // The new user's lastMessageAt is seeded with creationDate.
        dispatcher.execute("createNewUserIfNeeded") {
            User(
                environmentId = environmentId,
                userId = userId,
                identity = identity,
                hasSentInitialUser = hasSentInitialUser,
                hasSentIdentitySetMessage = hasSentIdentity,
                lastMessageAt = creationDate
            ).writeToDb(it)
        }
    }

    override fun pruneOldData(
        activeEnvironmentId: String,
        activeUserId: String,
        activeSessionId: String,
        minLastMessageDate: Date,
        minUserCreationDate: Date
    ): List<Pair<String, String>> {
        // An empty list is the fallback result passed to the dispatcher here.
        return dispatcher.executeOrDefault("pruneOldData", emptyList()) {
            User.prune(
                db = it,
                activeEnvironmentId = activeEnvironmentId,
                activeUserId = activeUserId,
                activeSessionId = activeSessionId,
                messagesOlderThan = minLastMessageDate,
                userCreationDateNewerThan = minUserCreationDate
            )
        }
    }

    override fun deleteSession(
        environmentId: String,
        userId: String,
        sessionId: String
    ) {
        dispatcher.execute("deleteSession") {
            removeSession(it, environmentId, userId, sessionId)
        }
    }

    /**
     * The identifiers are sequence numbers as returned by getPendingMessages.
     */
    override fun deleteSentMessages(identifiers: List<Long>) {
        dispatcher.execute("deleteSentMessages") {
            PendingMessage.table.deleteSent(
                db = it,
                messageSequenceNumbers = identifiers,
            )
        }
    }

    override fun setHasSentInitialUser(
        environmentId: String,
        userId: String
    ) {
        dispatcher.execute("setHasSentInitialUser") {
            User.setHasSentInitialUser(
                db = it,
                environmentId = environmentId,
                userId = userId
            )
        }
    }

    /**
     * Flushing is handed entirely to the dispatcher's bail; this class keeps no buffered state of
     * its own.
     */
    override fun flush() {
        dispatcher.bail()
    }

    override fun insertPendingMessage(
        environmentId: String,
        userId: String,
        sessionId: String,
        timestamp: Date,
        messageBuilder: Message.Builder,
        state: SdkStateManager
    ) {
        dispatcher.execute("insertPendingMessage") {
            // Enrichment mutates messageBuilder in place and happens before the size check, so a
            // rejected message can still be logged with its computed fields.
            val hydrated = messageBuilder.enrichMessage(state)
            // A value of -1 turns the size limit off, skipping eviction.
            if (maxDatabaseSize != -1L) {
                var dbSize = getDatabaseSize(it)
                // For example, with a 1,000,000-byte limit and a 1,200,000-byte database, the
                // oldest other session is deleted and the size measured again; at 900,000 bytes
                // the loop ends.
                while (dbSize >= maxDatabaseSize) {
                    val sessionToDelete = Session.table.getOldest(it)
                    // If the oldest session is the one being written to, nothing older remains to
                    // evict.
                    if (sessionToDelete.sessionId == sessionId) {
                        // This means the most recent session is taking more than our Max Size.
                        Logger.warn("DB has reached maximum size (${maxDatabaseSize} bytes), and no session can be evicted. Rejecting message: $hydrated.")
                        // Returning from the lambda skips both the session save and the message
                        // insert.
                        return@execute
                    }
                    removeSession(it, sessionToDelete.environmentId, sessionToDelete.userId, sessionToDelete.sessionId)
                    // Re-measuring after each deletion lets the loop evict just as many sessions
                    // as needed.
                    dbSize = getDatabaseSize(it)
                }
            }
            // The session row is written before its message, carrying this event's timestamp.
            val session = Session(
                environmentId = environmentId,
                userId = userId,
                sessionId = sessionId,
                lastEventAt = timestamp
            )
            session.save(it)

            val pendingMsg = PendingMessage(
                environmentId = environmentId,
                userId = userId,
                sessionId = sessionId,
                payload = hydrated.build()
            )
            if (pendingMsg.insert(it)) {
                // only write the new lastEventTimestamp if the DB insert succeeded.
                Session.table.updateLastEventDate(it, environmentId, userId, sessionId, timestamp)
            }
        }
    }

    override fun getUsersToUpload(): List<User> {
        return dispatcher.executeOrDefault("getUsersToUpload", emptyList()) {
            User.getUsersToUpload(it)
        }
    }

    override fun setHasSentIdentity(environmentId: String, userId: String) {
        dispatcher.execute("setHasSentIdentity") {
            User.setHasSentIdentity(it, environmentId, userId)
        }
    }

    override fun setHasSentUserProperty(
        environmentId: String,
        userId: String,
        name: String,
        value: String
    ) {
        dispatcher.execute("setHasSentUserProperty") {
            UserProperty.setHasBeenSent(it, environmentId, userId, name, value)
        }
    }

    override fun insertOrUpdateUserProperty(
        environmentId: String,
        userId: String,
        name: String,
        value: String
    ) {
        dispatcher.execute("insertOrUpdateUserProperty") {
            UserProperty(
                environmentId = environmentId,
                userId = userId,
                key = name,
                value = value
            ).insert(it)
        }
    }

    override fun setIdentityIfNull(
        environmentId: String,
        userId: String,
        identity: String
    ) {
        dispatcher.execute("setIdentityIfNull") {
            User.setIdentityIfNull(
                db = it,
                environmentId = environmentId,
                userId = userId,
                identity = identity
            )
        }
    }

    /**
     * Shared by deleteSession and the size-based eviction in insertPendingMessage.
     */
    private fun removeSession(db: SQLiteDatabase, appId: String, visitorId: String, id: String) {
        Session.table.delete(
            db = db,
            environmentId = appId,
            userId = visitorId,
            id = id
        )
    }

    /**
     * Size is page_count times page_size, for example 250 pages × 4096 bytes = 1,024,000 bytes;
     * vacuuming first rebuilds the file so pages freed by deletions stop counting.
     */
    private fun getDatabaseSize(db: SQLiteDatabase): Long {
        vacuum(db)
        return DatabaseUtils.longForQuery(
            db,
            "PRAGMA page_count",
            null
        ) * DatabaseUtils.longForQuery(
            db,
            "PRAGMA page_size",
            null
        )
    }

    /**
     * Runs through the instrumentation wrapper's execSQL rather than calling db.execSQL directly.
     */
    private fun vacuum(db: SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(db, "VACUUM")
    }
}
