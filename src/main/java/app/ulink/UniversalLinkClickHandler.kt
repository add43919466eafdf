/*
 * Records taps on universal links and delivers them to the backend, retrying failed deliveries. An
 * incoming intent is queued as a task that reads the `moeq` parameter, stores a click row and then
 * enqueues a sync. The sync drains stored clicks in batches of up to 100, deleting each one that
 * succeeds. The first failure updates that click's retry metadata and schedules one delayed
 * re-sync on a lazily created executor, which is shut down when the app goes to the background.
 * Every entry point except extraction and metadata building returns early unless the SDK instance
 * is the default one.
 */
package app.ulink

import intent.IntentMetaData
import lifecycle.AppBackgroundState
import registry.UniversalLinkRegistry
import android.content.Context
import android.net.Uri
import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickDebugMetaData
import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickMetaData
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.ResponseSuccess
import attributes.AttributeValueFactory
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import app.task.TaskJob
import app.task.ThreadFactories
import executor.ThreadPoolType
import config.ConfigProvider
import utils.currentTimeMillis
import utils.generateRequestId
import model.SdkInstance
import clicks.CampaignInfoUtils
import clicks.UniversalLinkClickData
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonArray
import repository.UniversalLinkRepository

@Suppress("TooManyFunctions")
internal class UniversalLinkClickHandler private constructor(private val sdkInstance: SdkInstance) {

    private val logTag = "CAMPAIGNS_CORE_1.4.0_UniversalLinkClickHandler"

    /**
     * Created lazily by scheduleRetry and recreated there whenever it is null or already shut
     * down; onAppBackground shuts it down, so the next foreground failure builds a fresh one.
     */
    private var retryExecutor: ScheduledExecutorService? = null


    /**
     * Extracts the `moeq` query parameter from [uri] and returns its parsed value,
     * or `null` when the parameter is absent or blank.
     */
    fun extractCampaignInfo(uri: Uri?): String? {
        sdkInstance.logger.log { "$logTag getUniversalLinkParams(): " }
        // A blank value is treated like a missing one, so a link ending in `?moeq=` yields null
        // without reaching the parser.
        val campaignInfo = uri?.getQueryParameter("moeq")?.takeIf {
            it.isNotBlank()
        }
        if (campaignInfo != null) {
            sdkInstance.logger.log {
                "$logTag getUniversalLinkParams(): param available, campaignInfo = $campaignInfo"
            }
            return CampaignInfoUtils.parse(campaignInfo)
        }
        sdkInstance.logger.log {
            "$logTag getUniversalLinkParams(): required param not available returning null"
        }
        return null
    }

    /**
     * Builds an updated debug metadata by incrementing [UniversalLinkClickDebugMetaData.retryCount]
     * and recording [status] in the rolling [UniversalLinkClickDebugMetaData.retryReason] list
     * (capped at 5 entries, deduplicated).
     */
    fun updateDebugMeta(
        debugMetaData: UniversalLinkClickDebugMetaData?,
        status: Int
    ): UniversalLinkClickDebugMetaData {
        sdkInstance.logger.log { "$logTag getUpdatedDebugMeta(): $debugMetaData" }
        // With no earlier metadata the count starts at 0, so a first failure with status 400 gives
        // retryCount 1 and reasons [400].
        var retryCount = debugMetaData?.retryCount ?: 0
        val retryReason: MutableList<JsonElement> =
            debugMetaData?.retryReason?.toMutableList() ?: mutableListOf()
        // The oldest entry is evicted before the duplicate check, so the list never grows past 5.
        // For example, [500, 502, 503, 504, 429] with status 500 drops the leading 500 and then
        // re-adds it, giving [502, 503, 504, 429, 500].
        if (retryReason.size == 5) {
            retryReason.removeAt(0)
        }
        // Equality is checked against the value AttributeValueFactory.of builds for status, so a
        // status already in the list is not added twice. After an eviction that can leave only 4
        // entries, while the count is still incremented.
        if (!retryReason.contains(AttributeValueFactory.of(status))) {
            retryReason.add(AttributeValueFactory.of(status))
        }
        retryCount++
        val statusArray = buildJsonArray {
            retryReason.forEach { add(it) }
        }
        val debugMeta = UniversalLinkClickDebugMetaData(
            retryCount = retryCount,
            retryReason = statusArray
        )
        return debugMeta
    }

    /**
     * Called when the host app moves to background. Shuts down any pending retry scheduler
     * and enqueues a sync of the pending clicks.
     */
    fun onAppBackground(context: Context) {
        try {
            sdkInstance.logger.log { "$logTag onAppBackground(): " }
            // Stops the executor before enqueuing a fresh sync through the task queue, which then
            // runs in place of a delayed foreground retry.
            retryExecutor?.shutdown()
            syncClickData(context)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$logTag onAppBackground(): " }
        }
    }

    /**
     * Submits the processing of [intentMetaData] to the SDK task queue.
     * Only supported for the default instance.
     */
    fun handleIntent(context: Context, intentMetaData: IntentMetaData) {
        try {
            // Rejected here before any task is submitted. scheduleRetry and syncClickData repeat
            // the same check because they are also reached from other paths.
            if (!sdkInstance.instanceMeta.isDefaultInstance) {
                sdkInstance.logger.log {
                    "$logTag handleIntent(): universal link can be used only with the default instance"
                }
                return
            }
            sdkInstance.taskManager.submitTask(
                TaskJob(
                    "TAG_CAMPAIGNS_CORE_CLICK_TRACK_PROCESS_JOB_ID",
                    false
                ) {
                    processIntent(context, intentMetaData)
                }
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$logTag handleIntent(): " }
        }
    }

    /**
     * Handles an [errorCode] returned from a failed click sync for [clickData]:
     * drops the click once it has reached 1000 retry attempts, otherwise updates the
     * debug meta and schedules a retry.
     */
    private fun onSyncFailure(context: Context, clickData: UniversalLinkClickData, errorCode: Int) {
        sdkInstance.logger.log {
            "$logTag onSyncFailure(): $clickData failed with error code $errorCode"
        }
        val repository = UniversalLinkRepository.getRepository(sdkInstance, context)
        val debugMetaData = clickData.debugMetaData
        // The retry count goes up by one per failed sync of this click, so a click at 999 is
        // updated to 1000 and kept, and its next failure deletes it without scheduling a retry.
        if ((debugMetaData?.retryCount ?: 0) >= 1000) {
            sdkInstance.logger.log { "$logTag onSyncFailure(): dropping ${clickData.campaignInfo}" }
            repository.deleteClick(clickData.id)
        } else {
            val updatedDebugData = updateDebugMeta(debugMetaData, errorCode)
            sdkInstance.logger.log {
                "$logTag onSyncFailure(): updated debug meta $updatedDebugData"
            }
            // The updated copy keeps the same id, so the click stays pending with its new metadata
            // until a later sync deletes it.
            repository.updateClick(clickData.copy(debugMetaData = updatedDebugData))
            scheduleRetry(context)
        }
    }

    /**
     * Parses [intentMetaData.uri][IntentMetaData.uri], persists a new [UniversalLinkClickData]
     * when valid, and then triggers a sync. Skipped when data tracking is disabled.
     */
    private fun processIntent(context: Context, intentMetaData: IntentMetaData) {
        try {
            sdkInstance.logger.log { "$logTag processIntent():" }
            val repository = UniversalLinkRepository.getRepository(sdkInstance, context)
            // Checked before the URI is parsed, so nothing is stored while tracking is off.
            if (repository.isTrackingDisabled()) {
                sdkInstance.logger.log { "$logTag processIntent(): data tracking disabled" }
                return
            }
            val params = extractCampaignInfo(intentMetaData.uri)
            if (params == null) {
                sdkInstance.logger.log { "$logTag processIntent(): required param not available" }
                return
            }
            sdkInstance.logger.log {
                "$logTag processIntent(): extracted params ${CampaignInfoUtils.toLogString(params)}"
            }
            // Each stored click gets its own request id in the click metadata and starts with no
            // debug metadata, so its retry count begins at 0.
            UniversalLinkRepository.getRepository(sdkInstance, context).insertClick(
                UniversalLinkClickData(
                    campaignInfo = params,
                    createdAt = currentTimeMillis(),
                    debugMetaData = null,
                    clickMetaData = UniversalLinkClickMetaData(generateRequestId())
                )
            )
            // The sync is enqueued after the insert so the new row is already there when the batch
            // is read.
            syncClickData(context)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$logTag processIntent(): " }
        }
    }

    /**
     * Schedules a one-shot retry sync using [ScheduledExecutorService] after a random delay
     * of 180 to 300 seconds. Skipped when the app is in the background or the instance is
     * not the default one.
     */
    fun scheduleRetry(context: Context) {
        try {
            sdkInstance.logger.log { "$logTag scheduleRetry(): " }
            if (!sdkInstance.instanceMeta.isDefaultInstance) {
                sdkInstance.logger.log {
                    "$logTag scheduleRetry(): universal link can be used only with the default instance"
                }
                return
            }
            // Retries are only scheduled in the foreground. A sync that fails while backgrounded
            // leaves its click stored until a later foreground sync or the next background
            // transition.
            if (AppBackgroundState.isInBackground()) {
                sdkInstance.logger.log {
                    "$logTag scheduleRetry(): scheduling retry not required in background"
                }
                return
            }
            if (retryExecutor == null || retryExecutor?.isShutdown == true) {
                val threadFactory = ThreadFactories.create(
                    "CampaignsCore-UniversalLinkClickRetrySync",
                    sdkInstance
                )
                // The when subject is a constant, so the scheduled-pool branch with a single
                // thread is the one selected.
                retryExecutor = when (ThreadPoolType.SCHEDULED_POOL) {
                    ThreadPoolType.UNRESTRICTED_POOL_SIZE -> Executors.newCachedThreadPool(threadFactory)
                    ThreadPoolType.RESTRICTED_POOL_SIZE -> Executors.newFixedThreadPool(1, threadFactory)
                    ThreadPoolType.SCHEDULED_POOL -> Executors.newScheduledThreadPool(1, threadFactory)
                } as ScheduledExecutorService
            }
            // The range is inclusive at both ends, so the delay is a whole number of seconds from
            // 180 to 300. The random spread keeps repeated failures from retrying at a fixed
            // interval.
            val randomDelay = (180L..300L).random()
            sdkInstance.logger.log {
                "$logTag scheduleRetry(): scheduling retry sync after $randomDelay seconds"
            }
            // Each call schedules one more one-shot sync. The delayed run goes through
            // syncClickData, so it is again queued as a task and not run on the executor thread
            // itself.
            retryExecutor?.schedule({ syncClickData(context) }, randomDelay, TimeUnit.SECONDS)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$logTag scheduleRetry(): " }
        }
    }

    /**
     * Enqueues a click sync task in the SDK task queue.
     * Skipped if the instance is not the default one.
     */
    fun syncClickData(context: Context) {
        try {
            sdkInstance.logger.log { "$logTag syncUniversalLinkClickData(): " }
            if (!sdkInstance.instanceMeta.isDefaultInstance) {
                sdkInstance.logger.log {
                    "$logTag syncUniversalLinkClickData(): universal link can be used only with the default instance"
                }
                return
            }
            // Sync work goes through enqueueTask, while new intents use submitTask in
            // handleIntent.
            sdkInstance.taskManager.enqueueTask(
                TaskJob("TAG_CAMPAIGNS_CORE_CLICK_TRACK_SYNC", true) {
                    syncClicksSynchronously(context)
                }
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$logTag syncUniversalLinkClickData(): " }
        }
    }

    /**
     * Reads pending clicks from the database in batches of 100 and syncs them one by one.
     * On a successful sync the click is deleted; on failure [onSyncFailure] is called and
     * the loop exits.
     */
    private fun syncClicksSynchronously(context: Context) {
        try {
            sdkInstance.logger.log {
                "$logTag syncUniversalLinkClicksSynchronously(): syncing pending click data "
            }
            val repository = UniversalLinkRepository.getRepository(sdkInstance, context)
            val config = ConfigProvider.getSyncConfig(context)
            // The loop stops only when a fetch returns no clicks or a failure returns. Progress
            // depends on each successful sync deleting its click, so the next fetch of 100 reaches
            // rows not yet tried.
            var pendingClicks = repository.getClicks(100)
            while (pendingClicks.isNotEmpty()) {
                for (click in pendingClicks) {
                    sdkInstance.logger.log {
                        "$logTag syncUniversalLinkClicksSynchronously(): ${click.campaignInfo} syncing"
                    }
                    // Clicks are sent one at a time in the order the repository returns them,
                    // using the single sync config read once before the loop.
                    when (val response = repository.syncClick(click, config)) {
                        is ResponseSuccess -> {
                            sdkInstance.logger.log {
                                "$logTag syncUniversalLinkClicksSynchronously(): ${click.campaignInfo} synced"
                            }
                            repository.deleteClick(click.id)
                        }

                        is ResponseFailure -> {
                            onSyncFailure(context, click, response.errorCode)
                            sdkInstance.logger.log(2) {
                                "$logTag syncUniversalLinkClicksSynchronously(): ${click.campaignInfo} syncing failed,  skipping remaining click data"
                            }
                            // Stopping at the first failure leaves the rest of the batch and later
                            // batches stored untouched. They are retried by the sync that
                            // onSyncFailure scheduled, or by the next background sync.
                            return
                        }
                    }
                }
                pendingClicks = repository.getClicks(100)
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$logTag syncUniversalLinkClicksSynchronously(): "
            }
        }
    }


    companion object {

        /**
         * Shared across all SDK instances and keyed by instance id, so each instance gets at most
         * one handler and therefore one retry executor.
         */
        private val instanceRegistry = UniversalLinkRegistry()

        fun getInstance(sdkInstance: SdkInstance): UniversalLinkClickHandler {
            // The lambda builds a handler only when the registry has none for this instance id.
            // Otherwise the existing handler is returned, keeping the SdkInstance it was first
            // built with.
            return instanceRegistry.getOrCreate(
                sdkInstance.instanceMeta.instanceId
            ) {
                UniversalLinkClickHandler(sdkInstance)
            }
        }

        fun removeInstance(instanceId: String) {
            // A later getInstance call with the same id builds a new handler with its own
            // executor.
            instanceRegistry.remove(instanceId)
        }
    }
}
