/*
 * Moves test in-app events from the in-memory GalveTec store into stored data points, groups those
 * points into batches that also carry the campaign path, and sends the batches to the server. Each
 * stored item is deleted only after the next step succeeds. createAndSaveBatches first calls
 * writeEventsToStorage, then batches up to 100 points per pass. syncData sends up to 100 batches
 * per pass. Both hold the same lock. lastSyncedCampaignPath lets a batch with no events be saved
 * when the path has changed. syncAndTerminateSession and batchAndSyncData both run
 * createAndSaveBatches before syncData.
 */
package nortavan

import android.content.Context
import com.moengage.inapp.internal.model.network.NortaVanMetaData
import com.moengage.inapp.internal.model.testinapp.TestInAppBatch
import com.moengage.inapp.internal.model.testinapp.TestInAppEvent
import com.moengage.inapp.internal.model.testinapp.TestInAppMeta
import inapp.frequency.JsonUtils
import inapp.InAppInstanceProvider
import entity.TestInAppBatchEntity
import entity.TestInAppDataPointEntity
import exception.SdkDisabledException
import utils.CoreUtils
import utils.JsonProvider
import utils.TimeProvider
import model.ResultFailure
import model.SdkInstance
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonObject
import trigger.CampaignPathProvider
import modules.ModuleType
import session.SessionTerminationMeta

internal class NortaVanHelper(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_9.9.1_NortaVanHelper"

    /**
     * Campaign path of the last batch built in this process. It is kept only in memory and starts
     * null, so the first non-null path found always counts as changed.
     */
    private var lastSyncedCampaignPath: JsonObject? = null

    /**
     * Shared by createAndSaveBatches and syncData, so batches are never built on one thread while
     * they are being sent or deleted on another.
     */
    private val lock = Any()

    fun createAndSaveBatches(context: Context) {
        synchronized(lock) {
            try {
                // With the module disabled, no cached event, data point or batch is read, written
                // or deleted.
                if (!JsonUtils.isModuleEnabled(
                        context,
                        sdkInstance,
                    )
                ) {
                    return
                }
                sdkInstance.logger.log {
                    "$tag createAndSaveBatches() : Create batches for NortaVan Data"
                }

                val repository = InAppInstanceProvider.getNortaVanRepository(
                    context,
                    sdkInstance,
                )

                // The meta's d() value is used both for the path lookup and as the batch campaign
                // id. Without meta the call returns before the cached events are moved to storage.
                val nortaVanDataMeta: TestInAppMeta = repository.nortaVanMeta ?: run {
                    sdkInstance.logger.log {
                        "createAndSaveBatches() : Test InApp Meta is Null"
                    }
                    return
                }

                // Write events to storage
                writeEventsToStorage(context)
                // Each pass turns at most 100 data points into one batch. The loop ends only
                // through a return: no points with an unchanged path, a failed save, a failed
                // delete, or a thrown error.
                do {
                    // Fetch data point
                    val dataPointList = repository.fetchDataPoints(100)
                    // The path is read again on every pass, so a change made while the loop runs
                    // is carried by the next batch.
                    val campaignPath = getCampaignPath(
                        context,
                        nortaVanDataMeta.d(),
                    )

                    // No data Points to store
                    if (dataPointList.isEmpty() &&
                        !hasCampaignPathChanged(lastSyncedCampaignPath, campaignPath)
                    ) {
                        sdkInstance.logger.log {
                            "createAndSaveBatches() : No events and campaign path not changed, returning"
                        }
                        return
                    } else if (dataPointList.isEmpty()) {
                        // Example: lastSyncedCampaignPath is null, there are no stored points and
                        // the current path is non-null. A batch with an empty event list is saved
                        // and the path is recorded. On the next pass the path is unchanged, so the
                        // loop returns.
                        sdkInstance.logger.log {
                            "createAndSaveBatches() : No events but campaign path changed, create batch"
                        }
                    }

                    // Prepare batch
                    val campaignId = nortaVanDataMeta.d()
                    val metaJson = nortaVanDataMeta.c()

                    // Each payload is decoded with the serializer writeEventsToStorage used to
                    // encode it. One payload that fails to decode ends the call through the catch,
                    // and its points stay stored.
                    val eventList =
                        dataPointList
                            .map { dataPoint ->
                                JsonProvider.getDefaultJson()
                                    .decodeFromString(TestInAppEvent.serializer(), dataPoint.messagePayload)
                            }

                    val nortaVanBatch = TestInAppBatch(
                        campaignId,
                        metaJson,
                        eventList,
                        campaignPath,
                    )

                    lastSyncedCampaignPath = campaignPath

                    sdkInstance.logger.log {
                        "createAndSaveBatches() : Updated Last Synced Campaign Path: $lastSyncedCampaignPath"
                    }

                    // A row id of -1 from saveBatch is treated as a write error. The data points
                    // are then not deleted, so a later call batches them again.
                    val rowId = repository.saveBatch(
                        TestInAppBatchEntity(
                            -1L,
                            nortaVanBatch,
                            CoreUtils.currentMillis(),
                        ),
                    )

                    if (rowId == -1L) {
                        sdkInstance.logger.log(1) {
                            "$tag createAndSaveBatches() : Error writing batch"
                        }
                        return
                    }

                    // Points are deleted only after their batch has been saved. If the delete
                    // fails, those points stay stored and can be batched a second time.
                    val deletePoints = repository.deleteDataPoints(dataPointList)

                    if (deletePoints == -1L) {
                        sdkInstance.logger.log(1) {
                            "$tag createAndSaveBatches() : Error deleting data points"
                        }

                        return
                    }
                } while (true)
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) {
                    "$tag createAndSaveBatches() : "
                }
            }
        }
    }

    /**
     * Passes clickTime to InAppSyncTimeManager before the flag is set and before batching starts.
     * The finally block calls n4(false) and then C2 whether or not an earlier step threw.
     */
    fun syncAndTerminateSession(context: Context, sessionTerminationMeta: SessionTerminationMeta) {
        try {
            sdkInstance.logger.log {
                "$tag syncAndTerminateSession(): Sync And Terminate NortaVan Session"
            }
            InAppSyncTimeManager.setSymmetricalLastActiveTimeFromAccountMeta(
                sdkInstance,
                sessionTerminationMeta.clickTime,
            )
            // Mark session termination as in progress
            InAppInstanceProvider.inAppController(sdkInstance).n4(true)
            createAndSaveBatches(context)
            // The Boolean result of syncData is ignored here, so M3 and u1 still run after a
            // failed send. The unsent batches remain in storage.
            syncData(context)
            val nortaVanRepository = InAppInstanceProvider.getNortaVanRepository(
                context,
                sdkInstance,
            )
            val inAppController = InAppInstanceProvider.inAppController(sdkInstance)
            inAppController.M3()
            val nortaVanMeta = nortaVanRepository.nortaVanMeta
            sdkInstance.logger.log {
                "$tag syncAndTerminateSession() : Test InApp Session Terminated for ${nortaVanMeta?.d()}"
            }
            inAppController.u1(context)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag syncAndTerminateSession(): "
            }
        } finally {
            val inAppController = InAppInstanceProvider.inAppController(sdkInstance)
            inAppController.n4(false)
            inAppController.C2(
                context,
                sessionTerminationMeta,
            )
        }
    }

    /**
     *  Syncs the stored batches to the server and deletes the ones that were sent.
     *  If a batch fails, the remaining batches stay in storage.
     *
     *  @return Boolean true if success
     */
    fun syncData(context: Context): Boolean {
        // The lock is held for the whole send loop, including every network call, so
        // createAndSaveBatches waits until syncing ends.
        synchronized(lock) {
            try {
                if (!JsonUtils.isModuleEnabled(
                        context,
                        sdkInstance,
                    )
                ) {
                    return false
                }
                sdkInstance.logger.log {
                    "$tag syncData() : Sync NortaVan Data"
                }
                val repository = InAppInstanceProvider.getNortaVanRepository(
                    context,
                    sdkInstance,
                )
                // Sent batches are deleted, so each fetch returns what is left. For example, 250
                // stored batches are sent in passes of 100, 100 and 50, and a fourth, empty fetch
                // returns true.
                while (true) {
                    val batchEntityList = repository.getBatchesForDispatch(100)

                    // Nothing left to send
                    if (batchEntityList.isEmpty()) {
                        sdkInstance.logger.log { "$tag syncData() : Nothing found to send." }
                        return true
                    }

                    batchEntityList.forEach { batch ->
                        sdkInstance.logger.log {
                            "$tag syncData() : Syncing batch, batch-id: ${batch.batchId}"
                        }

                        val response = repository.sendNortaVanAnalytics(
                            context,
                            batch.batchId,
                            batch.batch,
                            NortaVanMetaData(
                                CoreUtils.currentTimeZone(),
                                TimeProvider.getCurrentDate(),
                            ),
                        )

                        // Because forEach is inline, this return leaves syncData itself. Later
                        // batches in the same pass are not tried.
                        if (response is ResultFailure) {
                            sdkInstance.logger.log(1) { "$tag syncData() : Batch Syncing Failed, returning" }
                            return false
                        }

                        /*
                            Delete Successfully sent batches from db.
                        */
                        repository.deleteBatch(batch)
                    }
                }
            } catch (e: Throwable) {
                // An SdkDisabledException is logged without its stack trace, and any other error
                // is logged with it. Both cases return false.
                if (e is SdkDisabledException) {
                    sdkInstance.logger.log(1) { "$tag syncData() : Account or SDK Disabled." }
                } else {
                    sdkInstance.logger.log(1, e) { "$tag syncData() : " }
                }
                return false
            }
        }
    }

    /**
     * Looks up the stored path for this campaign id under the in-app module. A null result counts
     * as no change in hasCampaignPathChanged.
     */
    private fun getCampaignPath(context: Context, campaignId: String): JsonObject? {
        return CampaignPathProvider.getStringDataById(
            context,
            sdkInstance,
            ModuleType.IN_APP,
            campaignId,
        )
    }

    private fun hasCampaignPathChanged(
        lastSyncedCampaignPath: JsonObject?,
        currentCampaignPath: JsonObject?,
    ): Boolean {
        sdkInstance.logger.log {
            "hasCampaignPathChanged() : CurrentCampaignPath: $currentCampaignPath"
        }
        /*
            If currentCampaignPath is null the path is treated as not changed
        */
        if (currentCampaignPath == null) {
            return false
        }
        /*
            If currentCampaignPath is not null but lastSyncedCampaignPath is null the path has changed
        */
        return if (lastSyncedCampaignPath == null) {
            sdkInstance.logger.log {
                "hasCampaignPathChanged() : lastSyncedCampaignPath is Null"
            }
            true
        } else {
            // Content is compared rather than the reference. For example, a last path {"x":1} and
            // a current path {"x":2} count as changed, and an equal path counts as unchanged.
            !JsonUtils.areJsonObjectsEqual(currentCampaignPath, lastSyncedCampaignPath)
        }
    }

    /**
     * Moves the cached events to the data point storage, from which batches are made.
     */
    fun writeEventsToStorage(context: Context) {
        try {
            sdkInstance.logger.log {
                "$tag writeEventsToStorage() : Writing Events to Storage"
            }
            // Events come from the in-memory GalveTec store, filled by cache.addNortaVanEvent, and
            // not from the repository.
            val galveTec = InAppInstanceProvider.getGalveTec(sdkInstance)
            val nortaVanDataMeta = galveTec.nortaVanMeta
            if (nortaVanDataMeta != null) {
                val campaignId = nortaVanDataMeta.d()
                // With a null meta or campaign id, the cached events are left untouched for a
                // later call.
                if (campaignId != null) {
                    val repository = InAppInstanceProvider.getNortaVanRepository(
                        context,
                        sdkInstance,
                    )
                    val eventList = galveTec.nortaVanEvents
                    // The events are copied before the store is cleared, so any event added after
                    // the copy stays cached for the next write.
                    val copiedEventList = eventList.toList()
                    galveTec.clearNortaVanEvents()
                    copiedEventList.forEach { event ->
                        val eventTime = TimeProvider.timeToMillis(event.a())
                        val messagePayload =
                            (JsonProvider.getDefaultJson()
                                .encodeToJsonElement(TestInAppEvent.serializer().nullable, event) as JsonObject)
                                .toString()
                        val dataPointEntity = TestInAppDataPointEntity(
                            -1L,
                            campaignId,
                            eventTime,
                            messagePayload,
                        )

                        // Each event becomes its own data point row. createAndSaveBatches then
                        // groups those rows by 100.
                        repository.saveDataPoint(dataPointEntity)
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag writeEventsToStorage(): "
            }
        }
    }

    fun batchAndSyncData(context: Context) {
        try {
            sdkInstance.logger.log {
                "$tag batchAndSyncData(): Batch and Sync Test InApp Data"
            }

            val inAppController = InAppInstanceProvider.inAppController(
                sdkInstance,
            )

            // While V1 returns true, this call does no batching or syncing and leaves everything
            // in storage for a later call.
            if (inAppController.V1()) {
                sdkInstance.logger.log {
                    "$tag writeEventsToStorage() : NortaVan Session Termination in Progress,Returning"
                }

                return
            }

            createAndSaveBatches(context)
            syncData(context)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag batchAndSyncData(): "
            }
        }
    }
}
