/*
 * Keeps events and per-user state in memory, keyed by environment and user, for the uploader to
 * read and delete through the EventStore calls. Every write first makes sure a User entry exists
 * for its key, and no call removes one. Events take ids from one counter shared by all users, so
 * reads walk them oldest first. Each method synchronizes on the store.
 */
package io.heap.core

import app.core.toCommonValueMapFromStrings
import app.unified.mapping.toTimestamp
import data.PendingUpload
import io.heap.core.common.proto.TrackProtos.Message
import upload.EventStore
import java.util.Date

/** Product analytics' recorded data, per environment and user, until the upload sends it. */
internal class HeapStore : EventStore {
    private class User(var newUser: Boolean = true, var identity: String = "", val properties: LinkedHashMap<String, String> = LinkedHashMap())

    private data class Key(val environmentId: String, val userId: String)

    private val users = LinkedHashMap<Key, User>()
    /**
     * Sorted by the id each event got when added, so iteration follows insertion order; the triple
     * keeps the key and session beside the message for filtering.
     */
    private val events = sortedMapOf<Long, Triple<Key, String, Message>>()
    private var nextId = 1L

    @Synchronized
    fun addEvent(environmentId: String, userId: String, sessionId: String, name: String, properties: Map<String, Any?>, time: Date, source: String?, identity: String?) {
        val key = user(environmentId, userId)
        val values = properties.mapValues { it.value.toString() }.toCommonValueMapFromStrings()
        // One counter value is both the map key and the message id, so the ids that fetchEvents
        // returns are the ones deleteEvents takes; the third event added is stored and sent as 3.
        events[nextId] = Triple(key, sessionId, Message(nextId.toString(), environmentId, userId, sessionId, name, values, time.toTimestamp(), source, identity))
        nextId++
    }

    @Synchronized
    fun addUserProperties(environmentId: String, userId: String, properties: Map<String, Any?>) {
        users.getValue(user(environmentId, userId)).properties.putAll(properties.mapValues { it.value.toString() })
    }

    @Synchronized
    fun setIdentity(environmentId: String, userId: String, identity: String) {
        users.getValue(user(environmentId, userId)).identity = identity
    }

    /**
     * The first call for a key adds a new User with no identity and no properties, which is why
     * the getValue calls above cannot fail.
     */
    private fun user(environmentId: String, userId: String) = Key(environmentId, userId).also { users.getOrPut(it) { User() } }

    @Synchronized
    override fun pendingUploads(): List<PendingUpload> = users.map { (key, user) ->
        val sessions = events.values.filter { it.first == key }.map { it.second }.distinct()
        PendingUpload(key.environmentId, key.userId, sessions, user.newUser, user.identity, LinkedHashMap(user.properties))
    }.filter { it.sessionKeys.isNotEmpty() || it.hasUserProperties() || it.hasIdentity() || it.userProperties.isNotEmpty() }

    @Synchronized
    override fun fetchEvents(environmentId: String, userId: String, sessionId: String, limit: Int): List<Pair<Long, Message>> =
        events.entries.filter { it.value.first == Key(environmentId, userId) && it.value.second == sessionId }
            .take(limit).map { it.key to it.value.third }

    @Synchronized
    override fun deleteEvents(ids: List<Long>) {
        ids.forEach { events.remove(it) }
    }

    @Synchronized
    override fun deleteSessionEvents(environmentId: String, userId: String, sessionId: String) {
        events.values.removeIf { it.first == Key(environmentId, userId) && it.second == sessionId }
    }

    @Synchronized
    override fun clearUserProperties(environmentId: String, userId: String) {
        // Only marks the user as no longer new; its properties stay.
        users[Key(environmentId, userId)]?.newUser = false
    }

    @Synchronized
    override fun clearIdentity(environmentId: String, userId: String) {
        users[Key(environmentId, userId)]?.identity = ""
    }

    @Synchronized
    override fun removeUserProperty(environmentId: String, userId: String, key: String, value: String) {
        // The two-argument remove drops the entry only while it still holds the given value, so a
        // property set again since then keeps its newer value.
        users[Key(environmentId, userId)]?.properties?.remove(key, value)
    }
}
