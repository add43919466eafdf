/*
 * Tracks webview interactions by parsing an element hierarchy string into an interaction event and
 * sending it through the tracker's screen view recorder. The steps are: choose the event field
 * from the interaction type, parse the hierarchy, get a recorder with automatic screen view
 * behavior, attach the event and properties, then start it. Each failed step logs a warning and
 * drops the event.
 */
package analytics.events

import analytics.events.ScreenViewRecorder.ScreenViewBehavior
import app.device.ElementNodeParser
import app.device.Logger
import app.device.SdkLibraryInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.InteractionEvent
import com.solraren.proto.unifiedanalytics.ingest.v1.interactionEvent
import java.util.Date

/**
 * Returns null when the parser cannot read the hierarchy. Otherwise the event holds one node and
 * uses the raw hierarchy as its name.
 */
internal fun buildInteractionEvent(
    hierarchy: String,
    text: String?,
): InteractionEvent? {
    val node = ElementNodeParser.parse(hierarchy, text) ?: return null
    return interactionEvent {
        nodes += listOf(node)
        name = hierarchy
    }
}

internal fun EventTracker.trackInteraction(
    interactionType: WebViewInteractionType,
    hierarchy: String,
    text: String?,
    properties: Map<String, String>,
    libraryInfo: SdkLibraryInfo?,
    timestamp: Date = Date(),
) {
    // Each mapper returns a builder block that sets exactly one event field. Unsupported types
    // return here, before any parsing is done.
    val eventMapper: (InteractionEvent) -> (Event.Builder.() -> Unit) = when (interactionType) {
        WebViewInteractionType.CLICK -> { ie -> { click = ie } }
        WebViewInteractionType.VALUE_CHANGE -> { ie -> { valueChange = ie } }
        WebViewInteractionType.SUBMIT -> { ie -> { submit = ie } }
        else -> {
            Logger.logWarn(message = "Unsupported webview interaction type: $interactionType")
            return
        }
    }
    val event = buildInteractionEvent(hierarchy, text)
    if (event == null) {
        Logger.logWarn(
            message = "Discarding webview event: failed to parse hierarchy.",
        )
        return
    }

    val screenViewBehavior = ScreenViewBehavior.Auto.instance

    val screenViewControl = getScreenViewRecorder(screenViewBehavior, libraryInfo, timestamp)
    if (screenViewControl == null) {
        Logger.logWarn(
            message = "Discarding webview interaction event: the SDK isn't tracking or no session is active.",
        )
        return
    }
    // The initializer and properties are attached before start() is called on the recorder.
    screenViewControl.eventInitializer = eventMapper(event)
    screenViewControl.addProperties(properties)
    screenViewControl.start()
    Logger.logDebug(message = "Tracked a webview interaction event.")
}
