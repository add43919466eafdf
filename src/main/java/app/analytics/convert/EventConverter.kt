/*
 * Fills a track message builder from one unified-analytics event and the batch header it arrived
 * in. fillMessage copies batch-wide context and per-event header data onto the receiver, then
 * attaches a payload chosen by the event's kind. Along the way it asks resolveTimingProperties for
 * timing data, which delegates to buildTimingProperties, and stores both the result and a key
 * built from it by formatCsPropertiesKey. A null result means either the environment time is
 * missing or the event kind has no matching branch.
 */
package app.analytics.convert

import analytics.events.WebViewInteractionType
import analytics.events.toEventType
import app.core.toMillis
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.google.protobuf.Empty
import com.google.protobuf.Timestamp
import io.heap.core.common.proto.CommonProtos
import io.heap.core.common.proto.TrackProtos
import kotlin.math.max

public fun TrackProtos.Message.Builder.fillMessage(
    event: UnifiedAnalyticsEnvelopeProtos.Event,
    batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
    libraryInfo: CommonProtos.LibraryInfo,
): TrackProtos.Message.Builder? {
    val context = batchHeader.environmentInfo
    // Nothing has been written to the builder yet when this returns null, so a missing environment
    // time leaves the receiver untouched.
    if (!context.hasTime()) return null

    this.timestamp = context.time.toString()
    this.sessionId = batchHeader.sessionInfo.sessionId.value.toString()

    // When no identifier is present, any userIdentifier already on the builder is kept.
    if (batchHeader.userInfo.hasIdentifier()) this.userIdentifier = batchHeader.userInfo.identifier

    this.eventId = event.header.eventInfo.id.value.toString()
    this.time = event.header.eventInfo.time

    // Copies the caller's library info but takes the platform from the batch header.
    this.library = libraryInfo.toBuilder()
        .setPlatform(batchHeader.baseLibrary.platform)
        .build()

    this.application = batchHeader.applicationInfo.toHeapApplicationInfo()
    this.device = batchHeader.deviceInfo.toHeapDeviceInfo()
    this.session = batchHeader.sessionInfo.toHeapSessionInfo()

    if (event.header.eventInfo.hasSourceLibrary())
        this.sourceLibrary = event.header.eventInfo.sourceLibrary.toHeapLibraryInfo()

    // if a screen view was reported for this event then use it
    // otherwise, unless the event starts a session, carry over the url and title of the current pageview
    if (event.header.hasScreenviewInfo())
        this.pageview = event.header.screenviewInfo.toHeapPageviewInfo()
    else {
        val eventType = event.kindCase.toEventType()
        // Copies only the url and title already held by this builder's pageview and drops its
        // other fields. A session start keeps the previous pageview unchanged instead.
        if (eventType != WebViewInteractionType.SESSION_START) {
            this.pageview = CommonProtos.PageviewInfo.newBuilder()
                .setUrl(this.pageview.url)
                .setTitle(this.pageview.title)
                .build()
        }
    }

    this.putAllProperties(event.header.contextInfo.propertiesMap.toHeapValueMap())
    this.addAllActiveElements(event.header.contextInfo.activeContextsList.map { it.toHeapElementNode() })

    val csPropertiesBuilder = TrackProtos.CSProperties.newBuilder()
    // csProperties and csPropertiesKey are only written when timing properties resolve. Otherwise
    // any values already on the builder stay.
    csPropertiesBuilder.resolveTimingProperties(event, batchHeader)?.let { csProperties ->
        this.csProperties = csProperties
        this.csPropertiesKey = formatCsPropertiesKey(csProperties)
    }

    // Created before the branch so every payload-carrying kind shares the same appVisibility. The
    // SESSION_START and SCREENVIEW_START branches never attach this event.
    val eventBuilder = TrackProtos.Event.newBuilder().apply {
        appVisibility = event.header.contextInfo.appVisibilityState.toHeapAppVisibility()
    }

    // The unmatched case returns null even though the header fields above have already been
    // written to the builder.
    return when (event.kindCase) {
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SESSION_START -> {
            this.sessionStart = Empty.getDefaultInstance()
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SCREENVIEW_START -> {
            this.screenviewStart = Empty.getDefaultInstance()
            this
        }
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.APP_VERSION_CHANGE -> {
            // The current version comes from the batch header's application info. The previous
            // version is set only when the event carries one.
            eventBuilder.versionChange = TrackProtos.VersionChange.newBuilder().apply {
                currentVersion = batchHeader.applicationInfo.toHeapApplicationInfo()
                if (event.appVersionChange.hasPreviousVersion())
                    previousVersion = event.appVersionChange.previousVersion.toHeapApplicationInfo()
            }.build()
            this.event = eventBuilder.build()
            this
        }

        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.CUSTOM_EVENT -> {
            eventBuilder.custom = TrackProtos.Event.Custom.newBuilder().apply {
                this.name = event.customEvent.name
                putAllProperties(event.customEvent.propertiesMap.toHeapValueMap())
            }.build()
            this.event = eventBuilder.build()
            this
        }

        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.TOUCH -> {
            eventBuilder.interaction = event.touch.toHeapInteraction(
                source = TrackProtos.Interaction.Source.BUILTIN,
                kind = TrackProtos.Interaction.Kind.BUILTIN_KIND_TOUCH
            ).build()
            this.event = eventBuilder.build()
            this
        }

        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.VALUE_CHANGE -> {
            eventBuilder.interaction = event.valueChange.toHeapInteraction(
                source = TrackProtos.Interaction.Source.BUILTIN,
                kind = TrackProtos.Interaction.Kind.BUILTIN_KIND_CHANGE
            ).build()
            this.event = eventBuilder.build()
            this
        }

        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.CLICK -> {
            eventBuilder.interaction = event.click.toHeapInteraction(
                source = TrackProtos.Interaction.Source.BUILTIN,
                kind = TrackProtos.Interaction.Kind.BUILTIN_KIND_CLICK
            ).build()
            this.event = eventBuilder.build()
            this
        }

        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SUBMIT -> {
            eventBuilder.interaction = event.submit.toHeapInteraction(
                source = TrackProtos.Interaction.Source.BUILTIN,
                kind = TrackProtos.Interaction.Kind.BUILTIN_KIND_SUBMIT
            ).build()
            this.event = eventBuilder.build()
            this
        }

        // Unlike the built-in interactions, a scroll-view page is reported with a CUSTOM source
        // and a fixed custom source name instead of a kind.
        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SCROLL_VIEW_PAGE -> {
            eventBuilder.interaction = event.scrollViewPage.toHeapInteraction(
                source = TrackProtos.Interaction.Source.CUSTOM,
                customSourceName = "scroll_view_page"
            ).build()
            this.event = eventBuilder.build()
            this
        }

        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.NOTIFICATION_INTERACTION -> {
            eventBuilder.notification = event.notificationInteraction.toHeapNotificationInteraction()
            this.event = eventBuilder.build()
            this
        }

        UnifiedAnalyticsEnvelopeProtos.Event.KindCase.VISIBLE_COMPONENT_TRANSITION -> {
            eventBuilder.componentTransition = event.visibleComponentTransition.toHeapComponentTransition()
            this.event = eventBuilder.build()
            this
        }

        else -> null
    }
}

// The receiver is not used; the result is built from a fresh builder.
public fun TrackProtos.CSProperties.Builder.resolveTimingProperties(
    event: UnifiedAnalyticsEnvelopeProtos.Event,
    batchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader
): TrackProtos.CSProperties? {
    return when {
        // A screen view takes precedence, timing from that screen's start and using its page
        // index. This applies even when the event is also a session start.
        event.header.hasScreenviewInfo() -> {
            buildTimingProperties(
                header = batchHeader,
                eventTime = event.header.eventInfo.time,
                pageIndex = event.header.screenviewInfo.pageIndex,
                startTime = event.header.screenviewInfo.screenStartTime
            )
        }
        // A session start without screen view info is timed from the session start time and always
        // reported as page index 1.
        event.kindCase == UnifiedAnalyticsEnvelopeProtos.Event.KindCase.SESSION_START -> {
            buildTimingProperties(
                header = batchHeader,
                eventTime = event.header.eventInfo.time,
                pageIndex = 1,
                startTime = batchHeader.sessionInfo.sessionStartTime
            )
        }
        else -> null
    }
}

/**
 * Returns null unless the environment has an id and the user identity has a value. Because of
 * this, both are required before fillMessage sets any timing properties.
 */
private fun buildTimingProperties(
    header: UnifiedAnalyticsEnvelopeProtos.BatchHeader,
    eventTime: Timestamp,
    pageIndex: Int,
    startTime: Timestamp,
): TrackProtos.CSProperties? {
    val context = header.environmentInfo
    if (!context.hasId()) return null
    if (!header.userInfo.identity.hasValue()) return null
    // Elapsed milliseconds from start to event, clamped at zero. For example, an event at 10,500
    // ms with a start at 10,000 ms gives 500, while a start at 11,000 ms gives 0 rather than -500.
    val duration = max((eventTime.toMillis() - startTime.toMillis()), 0L)
    return TrackProtos.CSProperties.newBuilder()
        .setEnvironmentId(context.id.toString())
        .setUserId(header.userInfo.identity.value)
        .setSessionNumber(header.sessionInfo.sessionNumber.toString())
        .setPageIndex(pageIndex.toString())
        .setDuration(duration.toString())
        .build()
}

/**
 * Joins the five timing fields with "%2F", the percent-encoded slash, after a "cs:" prefix. The
 * field values themselves are inserted as they are. For example, environment 7, user u1, session
 * 3, page 1 and duration 500 give "cs:7%2Fu1%2F3%2F1%2F500".
 */
private fun formatCsPropertiesKey(csProperties: TrackProtos.CSProperties): String =
    "cs:${csProperties.environmentId}%2F${csProperties.userId}%2F${csProperties.sessionNumber}%2F${csProperties.pageIndex}%2F${csProperties.duration}"
