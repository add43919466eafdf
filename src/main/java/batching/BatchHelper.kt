/*
 * Turns stored data points and device attributes into size-limited batch payloads and writes them
 * through the repository. createAndSaveBatches pages pending rows in groups of up to 100. For each
 * group, createBatch asks splitIntoBatches for a payload that fits, and splitIntoBatches rebuilds
 * the payload with getBatchData2 while trimming items. Rows that went into a written batch are
 * deleted afterwards, so each loop pass reads fresh rows from storage. The stored last batch
 * number and app version code are read while a payload is built and updated only after a payload
 * is accepted.
 */
package batching

import android.content.Context
import appmeta.AppInfo
import batchdata.BatchResult
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.data.BatchIdentifiers
import com.moengage.core.internal.model.data.BatchMetaData
import com.moengage.core.internal.model.data.BatchPayload
import com.moengage.core.internal.model.data.BatchSession
import com.moengage.core.internal.model.data.Device
import com.moengage.core.internal.model.data.DeviceAttribute
import com.moengage.core.internal.model.data.ViewInfo
import com.moengage.core.internal.model.network.data.DeviceTrackingPreference
import core.DataStore
import core.IdentityHelper
import coreutils.sizeInBytes
import datapoint.DataPoint
import featureusage.FeatureUsageManager
import identifiers.hasAnyIdentifier
import integration.IntegrationPartner
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import model.AppMeta
import model.SdkInstance
import repository.CoreRepository
import session.SessionData
import session.isTrafficSourceValid
import session.toBatchSource
import utils.currentIsoTime
import utils.generateBatchId
import utils.getIntegratedModules
import utils.getIntegrationModule
import utils.getRepository

/**
 * Each instance has its own lock, so batch creation is serialized only among callers that share
 * the same instance.
 */
internal class BatchHelper(private val sdkInstance: SdkInstance) {

    private val logTag = "Core_BatchHelper"

    private val lock = Any()

    fun createAndSaveBatches(
        context: Context,
        sessionData: SessionData?,
        shouldCreateBatchWithEmptyDataPoint: Boolean
    ) {
        // Holding the lock across the read, write and delete steps keeps two callers from packing
        // the same stored rows into two batches.
        synchronized(lock) {
            try {
                sdkInstance.logger.print {
                    "$logTag createAndSaveBatches() : shouldCreateBatchWithEmptyDataPoint = " +
                        "$shouldCreateBatchWithEmptyDataPoint"
                }
                val repository = getRepository(sdkInstance, context)
                if (repository.hasPendingDataPoints() || repository.hasPendingDeviceAttributes()) {
                    sdkInstance.logger.print {
                        "$logTag createAndSaveBatches() : creating batch with data points"
                    }
                    // The loop ends only when storage returns no rows or createBatch reports a
                    // storage error. It relies on createBatch deleting what it consumed; otherwise
                    // the same rows would be read again on every pass.
                    while (true) {
                        // Each pass reads at most 100 data points and 100 attributes. With 250
                        // pending events and nothing trimmed, the loop runs three batch passes
                        // plus a final empty read.
                        val eventList = repository.getDataPoints(100)
                        val attributeList = repository.getDeviceAttributes(100)
                        if (eventList.isEmpty() && attributeList.isEmpty()) {
                            break
                        }
                        val continueDispatch = createBatch(context, sessionData, eventList, attributeList)
                        if (!continueDispatch) {
                            sdkInstance.logger.print {
                                "$logTag createAndSaveBatches() : need not to continue the loop"
                            }
                            break
                        }
                    }
                } else {
                    // With nothing pending, a batch is built from empty lists only when asked, so
                    // it still carries metadata such as session, source and identifiers.
                    if (shouldCreateBatchWithEmptyDataPoint) {
                        sdkInstance.logger.print {
                            "$logTag createAndSaveBatches() : creating empty data point batch"
                        }
                        createBatch(context, sessionData, emptyList(), emptyList())
                    }
                }
                sdkInstance.logger.print {
                    "$logTag createAndSaveBatches() : batch creation completed"
                }
            } catch (throwable: Throwable) {
                // Any failure is logged here and not rethrown, including a data point whose
                // details fail to decode, so the caller gets no signal that batching stopped
                // early.
                sdkInstance.logger.print(1, throwable) {
                    "$logTag createAndSaveBatches() : "
                }
            }
        }
    }

    /**
     * return true to proceed further else false
     */
    private fun createBatch(
        context: Context,
        sessionData: SessionData?,
        eventList: List<DataPoint>,
        attributeList: List<DeviceAttribute>
    ): Boolean {
        val storageProvider = getRepository(
            sdkInstance,
            context
        )
        // A true result after a drop or a null payload tells the caller to read again. Rows still
        // in storage are fetched again on the next pass rather than reused from this call.
        val batchResult = splitIntoBatches(context, sessionData, eventList, attributeList)
        // splitIntoBatches drops at most one item per call, so this branch deletes that single
        // oversized row and returns without writing a batch.
        if (batchResult.droppedEvents.isNotEmpty()) {
            sdkInstance.logger.print(2) {
                "$logTag createBatchesForDataPoints() : dropping event " +
                    "${batchResult.droppedEvents} due of size limitation"
            }
            // Only the data point deletion is checked against -1; the attribute deletion below has
            // no such check.
            val droppedCount = storageProvider.deleteDataPoints(batchResult.droppedEvents)
            if (droppedCount == -1L) {
                sdkInstance.logger.print(1) {
                    "$logTag createBatchesForDataPoints() : Error deleting data points"
                }
                return false
            }
            return true
        }
        if (batchResult.droppedAttributes.isNotEmpty()) {
            sdkInstance.logger.print(2) {
                "$logTag createBatchesForDataPoints() : dropping device attributes " +
                    "${batchResult.droppedAttributes} due of size limitation"
            }
            storageProvider.deleteDeviceAttributes(batchResult.droppedAttributes)
            return true
        }
        // A null payload with no drops happens only when even a payload built from empty lists
        // exceeds the size limit. In that case nothing is written or deleted.
        if (batchResult.payload == null) {
            sdkInstance.logger.print {
                "$logTag createBatchesForDataPoints() : no data in this batch, will try " +
                    "next batch"
            }
            return true
        }
        sdkInstance.logger.print {
            "$logTag createBatchesForDataPoints() : storing batch number " +
                batchResult.payload.data.batchNumber
        }
        // The batch number is saved before the batch is written, so nextBatchIdValue advances even
        // if writeBatch then returns -1.
        storageProvider.storeLastBatchNumber(batchResult.payload.data.batchNumber)
        // integratedModules and featureUsage are filled only when the current and stored version
        // codes differ. Saving the current code here makes later payloads omit them until the
        // version changes again.
        if (batchResult.payload.data.integratedModules != null || batchResult.payload.data.featureUsage != null) {
            storageProvider.storeVersionCode(AppInfo.getAppMeta(context).versionCode)
        }
        // A returned id of -1 is treated as a failed write, which stops the loop before any row is
        // deleted.
        val id =
            storageProvider.writeBatch(-1L, batchResult.payload, 0, JsonArray(emptyList()))
        if (id == -1L) {
            sdkInstance.logger.print(1) {
                "$logTag createBatchesForDataPoints() : Error writing batch"
            }
            return false
        }
        // Only the rows that were encoded into the written payload are removed; items trimmed off
        // the end stay in storage for the next pass.
        storageProvider.deleteDeviceAttributes(batchResult.remainingAttributes)
        storageProvider.onDeviceAttributesDeleted()
        val count = storageProvider.deleteDataPoints(batchResult.remainingEvents)
        if (count == -1L) {
            sdkInstance.logger.print(1) {
                "$logTag createBatchesForDataPoints() : Error deleting data points"
            }
            return false
        }
        return true
    }

    // Shrinks the batch one item at a time until its encoded size fits the limit.
    private fun splitIntoBatches(
        context: Context,
        sessionData: SessionData?,
        eventList: List<DataPoint>,
        attributeList: List<DeviceAttribute>
    ): BatchResult {
        // These collect items removed for being too large on their own. Each call fills at most
        // one of these lists, with at most one entry.
        val droppedEvents = ArrayList<DataPoint>()
        val droppedAttributes = ArrayList<DeviceAttribute>()

        var currentEvents = eventList
        var currentAttributes = attributeList
        while (true) {
            // The whole payload is rebuilt on every trim, including a new batch id and request
            // time. The batch number stays the same across passes because it is saved only after a
            // payload is accepted.
            val batchPayload = getBatchData2(context, currentEvents, sessionData, currentAttributes)
            val json = JsonUtils.getJson()
            val batchJson = json.encodeToString(BatchPayload.serializer(), batchPayload)
            sdkInstance.logger.print { "$logTag getBatchData() : encoded batch: $batchJson" }

            val length = sizeInBytes(batchJson)
            sdkInstance.logger.print { "$logTag getBatchData() : batch size = $length" }

            // The limit is 199680 bytes, which is 195 × 1024, measured on the encoded JSON string.
            if (length <= 199680) {
                sdkInstance.logger.print { "$logTag getBatchData() : valid batch size" }
                return BatchResult(
                    payload = batchPayload,
                    droppedEvents = droppedEvents,
                    remainingEvents = currentEvents,
                    droppedAttributes = droppedAttributes,
                    remainingAttributes = currentAttributes
                )
            }

            when {
                // A single event that is too large by itself is moved to droppedEvents. The check
                // below then returns a null payload, so createBatch deletes that event.
                currentEvents.size == 1 && currentAttributes.isEmpty() -> {
                    sdkInstance.logger.print { "$logTag getBatchData() : only event size is 1, dropping event" }
                    droppedEvents.addAll(currentEvents)
                    currentEvents = emptyList()
                }
                currentAttributes.size == 1 && currentEvents.isEmpty() -> {
                    sdkInstance.logger.print { "$logTag getBatchData() : only device attribute size is 1, dropping device attribute" }
                    droppedAttributes.addAll(currentAttributes)
                    currentAttributes = emptyList()
                }
                // Attributes are trimmed from the end before any event is. For example, 3 events
                // and 2 attributes over the limit become 3 and 1, then 3 and 0, then 2 and 0, with
                // a fresh encode after each step.
                currentAttributes.isNotEmpty() -> {
                    sdkInstance.logger.print { "$logTag getBatchData() : dropping last device attribute from current batch" }
                    currentAttributes = currentAttributes.dropLast(1)
                }
                currentEvents.isNotEmpty() -> {
                    sdkInstance.logger.print { "$logTag getBatchData() : dropping last event from current batch" }
                    currentEvents = currentEvents.dropLast(1)
                }
                // Reached only when both lists were already empty on entry and the bare metadata
                // payload is over the limit.
                currentEvents.isEmpty() && currentAttributes.isEmpty() -> {
                    sdkInstance.logger.print(2) { "$logTag getBatchData() : unreachable code, dropping attribute for safer execution in next cycle" }
                    return BatchResult(
                        payload = null,
                        droppedEvents = droppedEvents,
                        remainingEvents = currentEvents,
                        droppedAttributes = droppedAttributes,
                        remainingAttributes = currentAttributes
                    )
                }
            }
            // After the last single item is dropped there is nothing left to encode, so a null
            // payload is returned together with the dropped item.
            if (currentEvents.isEmpty() && currentAttributes.isEmpty()) {
                return BatchResult(
                    payload = null,
                    droppedEvents = droppedEvents,
                    remainingEvents = currentEvents,
                    droppedAttributes = droppedAttributes,
                    remainingAttributes = currentAttributes
                )
            }
        }
    }

    /**
     * Builds one payload from the given rows plus metadata taken from storage, session data, the
     * cache and the app metadata. It writes nothing itself.
     */
    fun getBatchData2(
        context: Context,
        dataPoints: List<DataPoint>,
        sessionData: SessionData?,
        deviceAttributes: List<DeviceAttribute>
    ): BatchPayload {
        val storageProvider = getRepository(
            sdkInstance,
            context
        )
        val trackingPreference =
            storageProvider.getDataTrackingStatus()

        // Compares the app version code from AppInfo with the one last saved by createBatch. A
        // mismatch turns on the integratedModules and featureUsage sections.
        val isSdkVersionDifferent =
            AppInfo.getAppMeta(context).versionCode.isDifferent(storageProvider.getStoredVersionCode())

        // Each stored details string is decoded with the default Json instance, not the configured
        // one from JsonUtils. A malformed string throws out of the whole batching run.
        val dataPointList = dataPoints.map {
            Json.decodeFromString(ViewInfo.serializer(), it.details)
        }

        val batchId = generateBatchId()
        val requestTime = currentIsoTime()

        val batchNo = nextBatchIdValue(storageProvider)

        // The source list holds at most one entry. It is empty when there is no session data, no
        // traffic source, or the source fails validation.
        val source = sessionData?.trafficSource?.let { source ->
            if (isTrafficSourceValid(source)) {
                listOf(toBatchSource(source))
            } else {
                null
            }
        } ?: emptyList()

        val session = sessionData?.let {
            BatchSession(
                sessionId = it.sessionId,
                duration = it.sessionDuration
            )
        }

        // A tracking preference is sent only for opted-in devices, with anonymousDevice set to
        // false; otherwise the field is null.
        val devicePreferences =
            if (trackingPreference.isOptedIn) {
                DeviceTrackingPreference(anonymousDevice = false)
            } else {
                null
            }

        // This map and featureUsage both become null when empty, so an unchanged version or
        // nothing to report leaves them out of the payload.
        val integrationInfo = if (isSdkVersionDifferent) {
            buildModuleInfoMap(getIntegratedModules(), AppInfo.getAppMeta(context))
                .takeIf { it.isNotEmpty() }
        } else {
            null
        }
        val localIntegrationInfo =
            DataStore.getCache(sdkInstance).getIntegrations()
                .takeIf { it.isNotEmpty() }

        // Feature usage is requested for the range from the stored version code to the current
        // one.
        val featureUsageMetric: Map<String, String>? = if (isSdkVersionDifferent) {
            FeatureUsageManager.getInstance(context, sdkInstance)
                .getFeatureUsage(storageProvider.getStoredVersionCode(), AppInfo.getAppMeta(context).versionCode)
                .takeIf { it.isNotEmpty() }
        } else {
            null
        }

        val batchMetaData = BatchMetaData(
            bid = batchId,
            requestTime = requestTime,
            batchNumber = batchNo,
            source = source,
            session = session,
            devicePreferences = devicePreferences,
            integrations = localIntegrationInfo,
            integratedModules = integrationInfo,
            featureUsage = featureUsageMetric

        )
        // identifiers and device are set to null rather than to empty objects when there is
        // nothing to send.
        val batchIdentifier: BatchIdentifiers? =
            buildIdentifiers(context).takeIf { it.hasAnyIdentifier() }
        val batchDeviceAttribute: Device? =
            Device(attributes = deviceAttributes).takeIf { deviceAttributes.isNotEmpty() }

        // size counts only data points, not device attributes.
        return BatchPayload(
            size = dataPointList.size,
            dataPoints = dataPointList,
            data = batchMetaData,
            identifiers = batchIdentifier,
            device = batchDeviceAttribute
        )
    }

    /**
     * Maps each enabled module's resolved name to its version. An "app" entry with the app version
     * is added only when at least one module is enabled. For example, two enabled modules and one
     * disabled give three entries, and none enabled gives an empty map.
     */
    fun buildModuleInfoMap(
        integratedModules: List<ModuleInfo>,
        appMeta: AppMeta
    ): Map<String, String> {
        val modules = integratedModules.filter { !it.isDisabled }.toMutableList()
        if (modules.isNotEmpty()) {
            modules.add(ModuleInfo("app", appMeta.appVersion))
        }

        // associate keeps the last value when two modules resolve to the same name.
        return modules.associate {
            getIntegrationModule(it, JsonUtils.getSdkNameMap()).name to it.version
        }
    }

    /**
     * Gathers the current and previous user identities. At most one of the two anonymous ids is
     * filled, chosen by the configured segmentType.
     */
    private fun buildIdentifiers(context: Context): BatchIdentifiers {
        val storageProvider = getRepository(
            sdkInstance,
            context
        )

        val userId = IdentityHelper.getUniqueId(context, sdkInstance)
        val otherIdentifiers = IdentityHelper.getUserIdentities(context, sdkInstance)
        val previousIdentifierUsed = storageProvider.getPreviousUserIdentities()
        val segmentAnonymousId =
            sdkInstance.config.segmentType.takeIf {
                it == IntegrationPartner.SEGMENT
            }?.let {
                storageProvider.getAnonymousId(it)
            }

        val mParticleAnonymousId =
            sdkInstance.config.segmentType.takeIf {
                it == IntegrationPartner.M_PARTICLE
            }?.let {
                storageProvider.getAnonymousId(it)
            }

        return BatchIdentifiers(
            uniqueId = userId,
            otherIdentifiers = otherIdentifiers,
            previouslyUsedUniqueId = previousIdentifierUsed,
            segmentAnonymousId = segmentAnonymousId,
            mParticleAnonymousId = mParticleAnonymousId
        )
    }

    /**
     * Decides whether the version-dependent sections belong in the payload.
     */
    fun Int.isDifferent(other: Int): Boolean = this != other

    /**
     * Returns the stored last batch number plus one, restarting at 1 after Long.MAX_VALUE so the
     * sum never overflows. For example, 41 gives 42.
     */
    private fun nextBatchIdValue(storageProvider: CoreRepository): Long {
        val lastBatchNumber = storageProvider.getLastBatchNumber()
        val nextBatchNumber = if (lastBatchNumber == Long.MAX_VALUE) {
            0
        } else {
            lastBatchNumber
        }.plus(1)

        return nextBatchNumber
    }
}
