/*
 * Translates the kind of a unified analytics ingest event into the WebViewInteractionType constant
 * of the same name, one constant per kind. The mapping is a single exhaustive when expression, so
 * it has no fallback branch for kinds it does not list.
 */
package analytics.events

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event

/**
 * Because the when is used as an expression over an enum, every KindCase constant needs a branch.
 * A new kind added to the generated Event type stops this from compiling until a branch is added
 * here. For example, Event.KindCase.TAP returns WebViewInteractionType.TAP.
 */
fun Event.KindCase.toEventType(): WebViewInteractionType = when (this) {
    Event.KindCase.APP_SHOW                  -> WebViewInteractionType.APP_SHOW
    Event.KindCase.APP_HIDE                  -> WebViewInteractionType.APP_HIDE
    Event.KindCase.SCREENVIEW_START          -> WebViewInteractionType.SCREENVIEW_START
    Event.KindCase.SCREEN_RESIZE             -> WebViewInteractionType.SCREEN_RESIZE
    Event.KindCase.TAP                       -> WebViewInteractionType.TAP
    Event.KindCase.LONG_PRESS                -> WebViewInteractionType.LONG_PRESS
    Event.KindCase.SLOW_SWIPE                -> WebViewInteractionType.SLOW_SWIPE
    Event.KindCase.FAST_SWIPE                -> WebViewInteractionType.FAST_SWIPE
    Event.KindCase.TRANSACTION               -> WebViewInteractionType.TRANSACTION
    Event.KindCase.DYNAMIC_VARIABLE          -> WebViewInteractionType.DYNAMIC_VARIABLE
    Event.KindCase.NETWORK_REQUEST_METRIC    -> WebViewInteractionType.NETWORK_REQUEST_METRIC
    Event.KindCase.USER_IDENTIFIER           -> WebViewInteractionType.USER_IDENTIFIER
    Event.KindCase.SCROLL                    -> WebViewInteractionType.SCROLL
    Event.KindCase.SCREENVIEW_END            -> WebViewInteractionType.SCREENVIEW_END
    Event.KindCase.CUSTOM_ERROR              -> WebViewInteractionType.CUSTOM_ERROR
    Event.KindCase.JAVASCRIPT_ERROR          -> WebViewInteractionType.JAVASCRIPT_ERROR
    Event.KindCase.REPLAY_TRIGGERED_FOR_SESSION -> WebViewInteractionType.REPLAY_TRIGGERED_FOR_SESSION
    Event.KindCase.REPLAY_TRIGGERED_FOR_SCREEN  -> WebViewInteractionType.REPLAY_TRIGGERED_FOR_SCREEN
    Event.KindCase.ACTIVITY_APPEARED         -> WebViewInteractionType.ACTIVITY_APPEARED
    Event.KindCase.VIEW_CONTROLLER_APPEARED  -> WebViewInteractionType.VIEW_CONTROLLER_APPEARED
    Event.KindCase.CUSTOM_EVENT              -> WebViewInteractionType.CUSTOM_EVENT
    Event.KindCase.TOUCH                     -> WebViewInteractionType.TOUCH
    Event.KindCase.VALUE_CHANGE              -> WebViewInteractionType.VALUE_CHANGE
    Event.KindCase.SCROLL_VIEW_PAGE          -> WebViewInteractionType.SCROLL_VIEW_PAGE
    Event.KindCase.APP_VERSION_CHANGE        -> WebViewInteractionType.APP_VERSION_CHANGE
    Event.KindCase.VISIBLE_COMPONENT_TRANSITION -> WebViewInteractionType.VISIBLE_COMPONENT_TRANSITION
    Event.KindCase.NOTIFICATION_INTERACTION  -> WebViewInteractionType.NOTIFICATION_INTERACTION
    Event.KindCase.SUBMIT                    -> WebViewInteractionType.SUBMIT
    Event.KindCase.CLICK                     -> WebViewInteractionType.CLICK
    Event.KindCase.SESSION_START             -> WebViewInteractionType.SESSION_START
    // An event whose oneof kind was never set has no type to map, so error() throws
    // IllegalStateException with this message instead of returning a value. Callers that want to
    // skip such events must check the case before calling.
    Event.KindCase.KIND_NOT_SET              -> error("Event kind is not set")
}
