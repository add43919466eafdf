/*
 * Records where a scroll ended and how long it took, but only when the EXPOSURE_METRICS
 * remote-config feature is enabled. Offsets are converted to dp with the device info, and the
 * event is passed to the tracker with the automatic screen view behavior this instance was built
 * with.
 */
package app.scrolling

import analytics.events.EventTracker
import analytics.events.ScreenViewRecorder.ScreenViewBehavior
import app.device.SdkLibraryInfo
import app.extensions.isFeatureEnabled
import logging.Logger
import app.platform.DeviceInfo
import app.remoteconfig.RemoteConfigFeature
import com.solraren.proto.unifiedanalytics.ingest.v1.scrollEvent
import sdk.state.SdkStateManager

internal class ScrollEventTracker(
    private val eventSource: EventTracker,
    private val deviceInfo: DeviceInfo,
    private val stateManager: SdkStateManager,
    private val screenViewBehavior: ScreenViewBehavior.Auto,
) {

    private val logger = Logger("SendExposureMetricsEventHandler")

    fun trackScroll(
        finalScrollX: Int,
        finalScrollY: Int,
        duration: Long,
        libraryInfo: SdkLibraryInfo,
    ) {
        if (!stateManager.isFeatureEnabled(RemoteConfigFeature.EXPOSURE_METRICS)) {
            return
        }
        eventSource.trackEvent(
            eventMapper = {
                scroll =
                    scrollEvent {
                        scrollX = deviceInfo.toDp(finalScrollX)
                        scrollY = deviceInfo.toDp(finalScrollY)
                        // The scroll duration is stored in the event's timestamp field.
                        timestamp = duration
                    }
            },
            screenViewBehavior = screenViewBehavior,
            libraryInfo = libraryInfo,
        )
        // This logs the raw offsets rather than the dp values. It runs after every trackEvent
        // call, whatever that call did with the event.
        logger.info(
            "Scroll event, finalScrollX: " +
                "$finalScrollX, finalScrollY: $finalScrollY, duration: $duration",
        )
    }
}
