package nortavan

import campaign.StatusPayload
import inapp.InAppInstanceProvider
import com.moengage.inapp.internal.model.testinapp.TestInAppEvent
import event.TestInAppEventTrackingData
import app.galvetec.GalveTec
import app.task.TaskJob
import utils.TimeProvider
import model.SdkInstance
import java.util.Collections

/**
 * Tracks test in-app events inside jobs on the task handler. An event is kept for later only when
 * V1() is true, or when a trigger event arrives with no campaign state. Every other early exit
 * drops it.
 */
internal class NortaVanEventProcessor(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_9.9.1_NortaVanEventProcessor"

    /*
     * Events received while the session is being terminated or before the campaign meta
     * is available are kept here until they are queued again.
     */
    private val nortaVanEventTrackingDataCache = Collections.synchronizedList(
        mutableListOf<TestInAppEventTrackingData>()
    )

    /*
     * For all triggered events, Campaign meta info is required to process the event
     */
    private val nortaVanTriggerEvents = setOf(
        "TRIGGER_TEST_INAPP_EVENT_TRIGGERED",
        "SHOW_NUDGE_TRIGGERED",
        "SHOW_SELF_HANDLED_TRIGGERED",
        "SHOW_INAPP_TRIGGERED",
    )

    /**
     * Processing happens inside the submitted TaskJob, so each call adds one job for one event.
     */
    fun queueNortaVanEvent(nortaVanEventTrackingData: TestInAppEventTrackingData) {
        sdkInstance.logger.log { "$tag trackNortaVanEvent() : Track test InApp event if required" }
        sdkInstance.taskHandler.submitTask(
            TaskJob("TEST_IN_APP_EVENT_PROCESS_JOB", false) {
                processNortaVanEvent(nortaVanEventTrackingData = nortaVanEventTrackingData)
            },
        )
    }

    fun processPendingNortaVanEvents() {
        sdkInstance.logger.log { "$tag processPendingNortaVanEvents() : Processing Pending Test InApp Events" }
        /*
         * Take a copy of the pending events and clear the cache before queueing them again
         */
        val list = synchronized(this) {
            nortaVanEventTrackingDataCache.toList().also { nortaVanEventTrackingDataCache.clear() }
        }

        // An event that still cannot be processed is added back to the cache by
        // processNortaVanEvent, so it waits for the next call here.
        list.forEach {
            queueNortaVanEvent(it)
        }
    }

    /**
     * Synchronized so that jobs for different events run these checks and cache writes one at a
     * time on this instance.
     */
    @Synchronized
    fun processNortaVanEvent(nortaVanEventTrackingData: TestInAppEventTrackingData) {
        try {
            sdkInstance.logger.log {
                "$tag processNortaVanEvent(): Trying to Track Test InApp Event: $nortaVanEventTrackingData"
            }

            val inAppController = InAppInstanceProvider.inAppController(sdkInstance)
            val cache = InAppInstanceProvider.getGalveTec(sdkInstance)
            // With no test meta the event is dropped, not cached.
            if (cache.nortaVanMeta == null) {
                sdkInstance.logger.log { "$tag processNortaVanEvent(): Test InApp Session Not found, returning" }
                return
            }

            /*
             * Make sure that if a session termination is in progress, defer the processing to successful
             * session termination
             */
            if (inAppController.V1()) {
                sdkInstance.logger.log {
                    "$tag processNortaVanEvent(): Session Termination in Progress, Adding Event to Cache"
                }
                nortaVanEventTrackingDataCache.add(nortaVanEventTrackingData)
                return
            }

            // A null state holds back only the trigger events. Any other event goes on with a null
            // payload.
            val campaignMetaWithPayload = cache.getCampaignState()

            if (campaignMetaWithPayload == null &&
                nortaVanTriggerEvents.contains(nortaVanEventTrackingData.eventName)
            ) {
                sdkInstance.logger.log {
                    "$tag processNortaVanEvent(): NortaVanCampaign Meta Not found, adding it to cache"
                }
                nortaVanEventTrackingDataCache.add(nortaVanEventTrackingData)
                return
            }

            /*
             * For NortaVan Trigger Event only Smart Trigger Campaign are eligible
             * Otherwise, the campaign should be a general Campaign
             */
            if (!shouldTrackNortaVanEvent(nortaVanEventTrackingData, campaignMetaWithPayload)) {
                sdkInstance.logger.log {
                    "$tag processNortaVanEvent(): TestInAppEvent cannot be tracked for campaign type"
                }
                return
            }

            if (inAppController.T1(cache.nortaVanMeta)) {
                sdkInstance.logger.log { "$tag processNortaVanEvent(): NortaVan Session is Expired, Returning. " }
                return
            }

            sendNortaVanEvent(nortaVanEventTrackingData, cache)
            sdkInstance.logger.log {
                "$tag processNortaVanEvent(): Test InApp Event Successfully Tracked, $nortaVanEventTrackingData "
            }
        } catch (e: Throwable) {
            // Any failure is logged and the event is dropped. Nothing is rethrown to the task
            // handler.
            sdkInstance.logger.log(1, e) { "$tag trackNortaVanEvent(): " }
        }
    }

    private fun sendNortaVanEvent(
        nortaVanEventTrackingData: TestInAppEventTrackingData,
        cache: GalveTec,
    ) {
        sdkInstance.logger.log {
            "$tag storeDataPoint() : Track Test InApp Event -  $nortaVanEventTrackingData"
        }

        // Keeps both the time carried by the event and the current date at the moment it is
        // tracked.
        val nortaVanEvent = TestInAppEvent(
            nortaVanEventTrackingData.eventName,
            nortaVanEventTrackingData.getCampaignInfo().campaignId,
            nortaVanEventTrackingData.eventTime,
            TimeProvider.getCurrentDate(),
        )

        // Keep the event in the cache until it is written to storage
        cache.addNortaVanEvent(nortaVanEvent)
    }

    /**
     * This functions validates the trigger event and returns true for following conditions:
     * 1. **TRIGGER TEST INAPP EVENT**: If campaign type is smart.
     * 2. **TRIGGER INAPP**: If campaign type is general, and template type is POP_UP or FULL_SCREEN
     * 3. **TRIGGER NUDGE**: If campaign type is general and template type is NON_INTRUSIVE
     * 4. **TRIGGER SELF HANDLED**: If campaign type is general and template type is SELF_HANDLED
     * Any other event is always tracked.
     */
    private fun shouldTrackNortaVanEvent(
        nortaVanEventTrackingData: TestInAppEventTrackingData,
        statusPayload: StatusPayload?,
    ): Boolean {
        sdkInstance.logger.log {
            "$tag shouldTrackNortaVanEvent(): Evaluating NortaVan Event : $nortaVanEventTrackingData"
        }

        // Trigger events reach here only with a non-null statusPayload, because a null state sends
        // them to the cache first. Other names pass even with null. Example: SHOW_NUDGE_TRIGGERED
        // with type general and templateType POP_UP returns false.
        return when (nortaVanEventTrackingData.eventName) {
            "TRIGGER_TEST_INAPP_EVENT_TRIGGERED" -> {
                if (statusPayload?.type == "smart") {
                    return true
                }

                false
            }

            "SHOW_INAPP_TRIGGERED" -> {
                if (statusPayload != null && statusPayload.type == "general"
                    && (statusPayload.payload.templateType == "POP_UP" || statusPayload.payload.templateType == "FULL_SCREEN")
                ) {
                    return true
                }

                false
            }

            "SHOW_NUDGE_TRIGGERED" -> {
                if (statusPayload != null && statusPayload.type == "general"
                    && statusPayload.payload.templateType == "NON_INTRUSIVE"
                ) {
                    return true
                }

                false
            }

            "SHOW_SELF_HANDLED_TRIGGERED" -> {
                if (statusPayload != null && statusPayload.type == "general" && statusPayload.payload.templateType == "SELF_HANDLED") {
                    return true
                }

                false
            }

            else -> true
        }
    }
}
