/*
 * Decides whether an event may be tracked, then stores it, caches it and triggers batch flushes.
 * trackEvent2 checks that the SDK is enabled and applies the blacklist and opt-out rules through
 * shouldTrackEvent2. It then rejects oversized events, and finally persists, caches and possibly
 * flushes. The mutable cacheCounter is shared by trackEvent2 and flushIfRequired2: it counts
 * events since the last flush, and either path that dispatches a batch resets it to zero.
 */
package app.analytics.events2

import android.content.Context
import ag.CoreUtils
import batching.BatchActionType
import batching.BatchHelper
import com.moengage.core.internal.model.Event
import app.prilaro.PrilaRo
import core.notifier.CoreNotifier
import Dg.LogAttribute
import fh.SdkStatusChecker
import Kf.PropertyBuilder
import Of.DataStore
import Of.GdprWhitelist
import tf.EventStore
import ug.encodeToJson
import vg.SdkInstance

/** Tracks SDK events: filters, persists and caches them, and triggers batch flushes. */
internal class EventTracker(private val sdkInstance: SdkInstance) {

    private val tag = "Core_EventHandler"

    /**
     * Events tracked since the last flush. It is compared for exact equality against the
     * configured batchCount, so it must be reset whenever a flush is dispatched.
     */
    private var cacheCounter: Int = 0

    /**
     * The blacklist is checked first, so it wins over the GDPR whitelist: an event in both sets is
     * refused even under opt-out. With opt-out, only whitelisted names pass; without it, every
     * name not blacklisted passes.
     */
    fun shouldTrackEvent2(
        isDataTrackingOptedOut: Boolean,
        gdprWhitelistEvent: Set<String>,
        blackListEvents: Set<String>,
        eventName: String
    ): Boolean {
        if (blackListEvents.contains(eventName)) {
            sdkInstance.logger.log {
                "$tag shouldTrackEvent(): $eventName event is blacklisted"
            }
            return false
        }

        if (isDataTrackingOptedOut) {
            sdkInstance.logger.log {
                "$tag shouldTrackEvent(): data tracking opted-out"
            }
            return gdprWhitelistEvent.contains(eventName).also { allowed ->
                if (!allowed) {
                    sdkInstance.logger.log {
                        "$tag shouldTrackEvent(): $eventName is not whitelisted in gdpr"
                    }
                }
            }
        }

        return true
    }

    fun trackEventByName(
        context: Context,
        action: String,
        properties: PropertyBuilder
    ) {
        // The Boolean from trackEvent2 is discarded here, so callers of this overload cannot tell
        // whether the event was dropped.
        trackEvent2(
            context = context,
            event = Event(
                action,
                properties.attributes()
            )
        )
    }

    /**
     * Track Event:
     * This is the primary method for tracking an event.
     * @return true if the event was tracked
     */
    fun trackEvent2(context: Context, event: Event): Boolean {
        // Any Throwable in the steps below is logged and turned into false, including one thrown
        // after the event has already been persisted.
        try {
            sdkInstance.logger.log(4, null, { listOf(LogAttribute("Event", encodeToJson(Event.serializer(), event))) }) { "$tag trackEvent(): " }

            if (!SdkStatusChecker.isSdkEnabled(sdkInstance)) {
                sdkInstance.logger.log { "$tag trackEvent() : Sdk disabled or Storage and Network calls are disabled" }
                return false
            }

            val storageProvider = DataStore.storage(context, sdkInstance)

            val isEventTrackingAllowed = shouldTrackEvent2(
                isDataTrackingOptedOut = storageProvider.privacy.isOptedOut(),
                gdprWhitelistEvent = GdprWhitelist.events,
                blackListEvents = sdkInstance.configuration.eventConfig.blacklistedEvents,
                eventName = event.eventName
            )

            if (!isEventTrackingAllowed) {
                sdkInstance.logger.log(3) { "$tag trackEvent() : Cannot track event ${event.eventName}" }
                return false
            }

            // The limit is applied to the event's string form: a measured size of 199680 passes,
            // while 199681 is refused before anything is stored.
            val attributeSize = CoreUtils.sizeOf(event.toString())
            // 195 KB
            if (attributeSize > 199680) {
                sdkInstance.logger.log(2) { "$tag trackEvent() : Can't track ${event.eventName} size of $attributeSize" }
                return false
            }

            // persist event
            persistEvent(context, event)

            cacheCounter++

            // cache event
            CoreUtils.addEventToCache(context, event, sdkInstance)

            // flush data if required
            flushIfRequired2(context, event)

            sdkInstance.logger.log { "$tag trackEvent() : Cache counter $cacheCounter" }
            // The counter is incremented before flushIfRequired2 runs, so a flush event that
            // resets it leaves zero for this check. Example: with batchCount 30, the 30th plain
            // event dispatches a batch and resets the count to 0. If the 30th is a flush event,
            // the count is already 0 here, so only one dispatch happens.
            if (cacheCounter == sdkInstance.configuration.eventConfig.batchCount) {
                sdkInstance.logger.log {
                    "$tag trackEvent() : Batch count reached will flush events"
                }
                BatchHelper.dispatchEvent(
                    context,
                    sdkInstance,
                    BatchActionType.EVENT_BATCH_COUNT_LIMIT_REACHED,
                    true
                )
                cacheCounter = 0
            }
            return true
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag trackEvent() : " }
            return false
        }
    }

    private fun flushIfRequired2(context: Context, event: Event) {
        // Only names listed in flushEvents cause an immediate dispatch. Resetting the counter
        // afterwards restarts the batch count from zero.
        if (sdkInstance.configuration.eventConfig.flushEvents.contains(event.eventName)) {
            sdkInstance.logger.log {
                "$tag flushIfRequired() : flushing data, event: ${event.eventName}"
            }
            BatchHelper.dispatchEvent(
                context,
                sdkInstance,
                BatchActionType.EVENT_TRIGGERED_DATA_FLUSH,
                true
            )
            cacheCounter = 0
        }
    }

    /**
     * PrilaRo is notified first, then the event is inserted into EventStore, then CoreNotifier is
     * informed. An exception in an earlier step skips the later ones and reaches the catch in
     * trackEvent2.
     */
    private fun persistEvent(context: Context, event: Event) {
        PrilaRo.onEventTracked(context, event, sdkInstance)

        EventStore.instance(context, sdkInstance).insert(event)

        CoreNotifier.onEventTracked2(sdkInstance, event)
    }
}
