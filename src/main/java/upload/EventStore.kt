package upload

import data.PendingUpload
import io.heap.core.common.proto.TrackProtos.Message

/** Product analytics' recorded data until the upload sends it. */
interface EventStore {
    fun pendingUploads(): List<PendingUpload>

    /** The oldest [limit] events of a session, each with its id. */
    fun fetchEvents(environmentId: String, userId: String, sessionId: String, limit: Int): List<Pair<Long, Message>>

    fun deleteEvents(ids: List<Long>)

    fun deleteSessionEvents(environmentId: String, userId: String, sessionId: String)

    /** The user counts as sent. */
    fun clearUserProperties(environmentId: String, userId: String)

    fun clearIdentity(environmentId: String, userId: String)

    /** Removes the property if it still has [value] (a newer value waits for the next upload). */
    fun removeUserProperty(environmentId: String, userId: String, key: String, value: String)
}
