/*
 * Uploads locally stored SDK data to capture endpoints over HTTP: upload() reads the current
 * state, finds the pending upload for the active environment and user, and handles it before all
 * other pending uploads. For each pending upload, uploadUserProperties posts property and identity
 * messages first, and only if those succeed does uploadOtherSessions send event batches session by
 * session, with the current session first. The three fields are reset at the start of each
 * upload() call and shared by every helper during it, so one batch budget covers the whole cycle.
 * A status of 200 or 400 counts as handled and the matching local data is removed; any other
 * status stops the cycle and makes upload() return false.
 */
package app.upload2

import sdk.state.SdkStateManager
import app.core.nowTimestamp
import app.core.toCommonValueMapFromStrings
import com.google.protobuf.Timestamp
import config.SdkSettings
import data.PendingUpload
import io.heap.core.common.proto.IdentifyProtos
import io.heap.core.common.proto.TrackProtos.MessageBatch
import io.heap.core.common.proto.UserPropertiesProtos.UserProperties
import logging.Logger
import network.HttpClient
import upload.DataUploaderService
import upload.EventStore
import upload.InfoBuilder

internal class DataUploader(private val infoBuilder: InfoBuilder) : DataUploaderService {
    private var uploadedAny = false
    /**
     * Batch budget for the whole cycle, lowered once per posted event batch across all users and
     * sessions; with batchCount 3, only three track posts happen per cycle.
     */
    private var remainingBatches = 0
    /**
     * Becomes true only when the budget ran out and the store still holds events, which decides
     * the final log message.
     */
    private var batchLimitReached = false

    /**
     * Probes each session with a fetch limit of 1 and stops at the first session that has any
     * event.
     */
    private fun hasPendingData(dataStore: EventStore, pendingUploads: List<PendingUpload>): Boolean {
        if (pendingUploads.isEmpty()) {
            return false
        }
        return pendingUploads.any { pending ->
            pending.sessionKeys.any { session ->
                val events =
                    dataStore.fetchEvents(pending.environmentId, pending.userId, session, 1)
                events.isNotEmpty()
            }
        }
    }

    private fun uploadEvents(
        dataStore: EventStore,
        pendingUpload: PendingUpload,
        session: String,
        currentSession: Boolean,
        maxBatch: Int,
        settings: SdkSettings,
    ): Boolean {
        // A missing base URL returns false, which upload() treats the same as a failed post and
        // stops the cycle.
        val baseUrl = settings.buildSdkConfig().paEvents.baseUrl() ?: return false
        // The loop ends when the budget is spent, when the session has no events left, or when a
        // post fails.
        while (remainingBatches > 0) {
            val events = dataStore.fetchEvents(
                pendingUpload.environmentId,
                pendingUpload.userId,
                session,
                maxBatch
            )
            if (events.isEmpty()) {
                break
            }
            val protoBuilder = MessageBatch.u()
            // Only the second element of each fetched pair goes into the batch; the first element
            // is kept as the key for deletion after a successful post.
            protoBuilder.D(events.map { it.second })
            protoBuilder.E(true)
            val message = protoBuilder.t() as MessageBatch
            // Takes the value from the first message in the batch whose K().u() is non-null, or
            // null when none has one, and passes it into the request options.
            val userId =
                message.t().firstOrNull { it.K().u() != null }?.K()?.u()
            val trackUrl = baseUrl.toURI().resolve("/api/capture/v2/track").toURL()
            val options =
                HttpClient.RequestOptions.create(pendingUpload, userId)
            val code = HttpClient.post(trackUrl, message, options)
            // Set before the status check, so a failed attempt still counts as an upload for the
            // closing log message.
            uploadedAny = true
            // A 400 is handled like 200, so those events are deleted and never resent; any other
            // code leaves them stored for a later cycle.
            if (code != 200 && code != 400) {
                return false
            }
            dataStore.deleteEvents(events.map { it.first })
            remainingBatches--
        }
        // A non-current session with budget left means the loop drained it, so its session record
        // is removed; e.g. a budget of 5 and 2 batches leaves 3 and triggers the delete. The
        // current session is never removed here.
        if (!currentSession && remainingBatches != 0) {
            dataStore.deleteSessionEvents(
                pendingUpload.environmentId,
                pendingUpload.userId,
                session
            )
        }
        return true
    }

    private fun uploadOtherSessions(
        dataStore: EventStore,
        settings: SdkSettings,
        pendingUpload: PendingUpload,
        maxBatch: Int,
    ): Boolean {
        // When no session id is available this is null, no key matches, and every stored session
        // is handled as a non-current one.
        val currentSession =
            settings.buildUserPayload()?.paEnvironment?.session?.sessionId?.toString()
        val currentKey = pendingUpload.sessionKeys.firstOrNull { it == currentSession }
        if (currentKey != null && remainingBatches > 0) {
            if (!uploadEvents(dataStore, pendingUpload, currentKey, true, maxBatch, settings)) {
                return false
            }
        }
        val otherKeys = pendingUpload.sessionKeys.filter { it != currentSession }
        otherKeys.forEach { session ->
            if (remainingBatches <= 0) {
                // Only skips this session; once the budget reaches 0, every remaining iteration
                // skips too.
                return@forEach
            }
            if (!uploadEvents(dataStore, pendingUpload, session, false, maxBatch, settings)) {
                return false
            }
        }
        return true
    }

    private fun uploadUserProperties(
        dataStore: EventStore,
        pendingUpload: PendingUpload,
        settings: SdkSettings,
    ): Boolean {
        val baseUrl = settings.buildSdkConfig().userEvents.baseUrl() ?: return false
        // When hasUserProperties() is true, a message with an empty property map is posted, and
        // clearUserProperties runs only on a 200 or 400.
        if (pendingUpload.hasUserProperties()) {
            val builder = UserProperties.y()
                .E(pendingUpload.environmentId)
                .I(pendingUpload.userId)
                .D(emptyMap())
                .G(infoBuilder.getDeviceInfo())
                .F(infoBuilder.sdkInfo())
                .H(infoBuilder.deviceId())
            val propsMessage = builder.t() as UserProperties
            val url = baseUrl.toURI().resolve("/api/capture/v2/add_user_properties").toURL()
            val options = HttpClient.RequestOptions.create(pendingUpload)
            val code = HttpClient.post(url, propsMessage, options)
            uploadedAny = true
            if (code != 200 && code != 400) {
                return false
            }
            dataStore.clearUserProperties(pendingUpload.environmentId, pendingUpload.userId)
        }
        if (pendingUpload.hasIdentity()) {
            val identityBuilder =
                IdentifyProtos.UserIdentification.v().D(pendingUpload.environmentId)
                    .I(pendingUpload.userId)
                    .E(pendingUpload.identity)
                    .G(Timestamp.newBuilder().nowTimestamp())
                    .F(infoBuilder.deviceId())
                    .H(true)
            val identityMessage =
                identityBuilder.t() as IdentifyProtos.UserIdentification
            val url = baseUrl.toURI().resolve("/api/capture/v2/identify").toURL()
            val options =
                HttpClient.RequestOptions.create(pendingUpload)
            val code = HttpClient.post(url, identityMessage, options)
            uploadedAny = true
            if (code != 200 && code != 400) {
                return false
            }
            dataStore.clearIdentity(pendingUpload.environmentId, pendingUpload.userId)
        }
        if (pendingUpload.userProperties.isNotEmpty()) {
            val builder = UserProperties.y()
                .E(pendingUpload.environmentId)
                .I(pendingUpload.userId)
                .D(pendingUpload.userProperties.toCommonValueMapFromStrings())
                .G(infoBuilder.getDeviceInfo())
                .F(infoBuilder.sdkInfo())
                .H(infoBuilder.deviceId())
            val propsMessage = builder.t() as UserProperties
            val url = baseUrl.toURI().resolve("/api/capture/v2/add_user_properties").toURL()
            val options = HttpClient.RequestOptions.create(pendingUpload)
            val code = HttpClient.post(url, propsMessage, options)
            uploadedAny = true
            if (code != 200 && code != 400) {
                return false
            }
            // Each key and value pair is removed one by one, passing the value that was sent,
            // rather than clearing all properties at once.
            pendingUpload.userProperties.forEach { entry ->
                dataStore.removeUserProperty(
                    pendingUpload.environmentId,
                    pendingUpload.userId,
                    entry.key,
                    entry.value
                )
            }
        }

        return true
    }

    /**
     * Returns false when there is no active user or environment, or when any post fails; otherwise
     * returns true, even if nothing was sent.
     */
    override fun upload(
        dataStore: EventStore,
        stateManager: SdkStateManager,
        maxBatchSize: Int,
        batchCount: Int,
    ): Boolean {
        val settings = stateManager.currentState()
        val env = settings.buildUserPayload()?.paEnvironment
        val userId = settings.buildUserPayload()?.javascriptCompatibleUserId?.toString()
        if (env == null || userId == null) {
            Logger.warn("No active user or environment. Upload cycle skipped.")
            return false
        }
        val environmentId = env.environmentId.toString()
        // Resets the per-cycle state so that counts from an earlier call do not carry over.
        uploadedAny = false
        remainingBatches = batchCount
        batchLimitReached = false
        val pendingUploads = dataStore.pendingUploads()
        // The active user's data is handled first, so it uses the batch budget before any other
        // pending upload.
        val currentUpload =
            pendingUploads.firstOrNull { it.environmentId == environmentId && it.userId == userId }
        if (currentUpload != null) {
            // The || short-circuits: events for this upload are sent only after its property and
            // identity posts succeed.
            if (!uploadUserProperties(
                    dataStore,
                    currentUpload,
                    stateManager.currentState()
                ) || !uploadOtherSessions(dataStore, settings, currentUpload, maxBatchSize)
            ) {
                Logger.error("A server issue was encountered while uploading. Heap will try again later.")
                return false
            }
        }

        // Skips the entry already handled above; when currentUpload is null, every entry with
        // non-null ids is kept.
        pendingUploads.filterNot {
            it.userId == currentUpload?.userId && it.environmentId == currentUpload?.environmentId
        }.forEach { pending ->
            if (!uploadUserProperties(
                    dataStore,
                    pending,
                    stateManager.currentState()
                ) || !uploadOtherSessions(dataStore, settings, pending, maxBatchSize)
            ) {
                Logger.error("A server issue was encountered while uploading. Heap will try again later.")
                return false
            }
        }

        // Checks the store only when the budget is used up; e.g. batchCount 2 with exactly 2
        // batches that drain everything leaves batchLimitReached false.
        if (remainingBatches <= 0) {
            batchLimitReached = hasPendingData(dataStore, pendingUploads)
        }
        if (uploadedAny) {
            if (batchLimitReached) {
                Logger.info("Upload cycle completed successfully and reached the batch limit. Any remaining data will be sent on the next upload cycle.")
            } else {
                Logger.info("All pending data has been uploaded.")
            }
        } else {
            Logger.debug("Uploader completed operation with no data.")
        }
        return true
    }

    companion object

    /**
     * Caches the first DataUploader it creates, so later calls return that same instance and
     * ignore their infoBuilder argument.
     */
    class Factory : DataUploaderService.UploaderFactory {
        private var instance: DataUploader? = null

        override fun create(infoBuilder: InfoBuilder): DataUploaderService {
            if (instance == null) {
                instance = DataUploader(infoBuilder)
            }
            return instance as DataUploader
        }
    }
}
