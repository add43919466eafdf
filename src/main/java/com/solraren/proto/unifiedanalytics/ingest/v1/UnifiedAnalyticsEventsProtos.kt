// The generated messages of UnifiedAnalyticsEventsProtos.proto stand as top-level classes named UnifiedAnalyticsEventsProtos$Message;
// Kotlin names them UnifiedAnalyticsEventsProtos.Message, as protoc's outer class would hold them.
package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Only type aliases: importing UnifiedAnalyticsEventsProtos.CustomErrorEvent, as SdkInstance does,
 * gives the top-level class UnifiedAnalyticsEventsProtos$CustomErrorEvent.
 */
object UnifiedAnalyticsEventsProtos {
    typealias AppVersionChangeEvent = `UnifiedAnalyticsEventsProtos$AppVersionChangeEvent`
    /**
     * ErrorAnalysisModuleImpl.record builds this from a JS error map. Missing strings become
     * empty, a line or column that isn't a Number becomes 0, and source is react-native.
     */
    typealias CodeBasedErrorEvent = `UnifiedAnalyticsEventsProtos$CodeBasedErrorEvent`
    typealias ContainerAppearedEvent = `UnifiedAnalyticsEventsProtos$ContainerAppearedEvent`
    typealias CustomErrorEvent = `UnifiedAnalyticsEventsProtos$CustomErrorEvent`
    typealias CustomEvent = `UnifiedAnalyticsEventsProtos$CustomEvent`
    /**
     * CsqCore.attribute wraps a key and a DynamicVariableValue in this event; setLongAttribute
     * fills the value's integer and setStringAttribute fills its string.
     */
    typealias DynamicVariableEvent = `UnifiedAnalyticsEventsProtos$DynamicVariableEvent`
    typealias DynamicVariableValue = `UnifiedAnalyticsEventsProtos$DynamicVariableValue`
    typealias HeatmapPosition = `UnifiedAnalyticsEventsProtos$HeatmapPosition`
    typealias HeatmapPositionData = `UnifiedAnalyticsEventsProtos$HeatmapPositionData`
    typealias InteractionEvent = `UnifiedAnalyticsEventsProtos$InteractionEvent`
    typealias LongPressEvent = `UnifiedAnalyticsEventsProtos$LongPressEvent`
    typealias NetworkRequestMetric = `UnifiedAnalyticsEventsProtos$NetworkRequestMetric`
    typealias NotificationInteraction = `UnifiedAnalyticsEventsProtos$NotificationInteraction`
    typealias ScreenResizeEvent = `UnifiedAnalyticsEventsProtos$ScreenResizeEvent`
    typealias ScreenviewStartEvent = `UnifiedAnalyticsEventsProtos$ScreenviewStartEvent`
    typealias ScrollEvent = `UnifiedAnalyticsEventsProtos$ScrollEvent`
    typealias SwipeEvent = `UnifiedAnalyticsEventsProtos$SwipeEvent`
    typealias TapEvent = `UnifiedAnalyticsEventsProtos$TapEvent`
    /**
     * CsqCore.trackTransaction sets value from the Float amount as a double, the currency from
     * Currency.fromCode's numeric code, and the product id from the reference, which is empty when
     * null.
     */
    typealias TransactionEvent = `UnifiedAnalyticsEventsProtos$TransactionEvent`
    typealias TransactionItem = `UnifiedAnalyticsEventsProtos$TransactionItem`
    typealias TriggerReplayEvent = `UnifiedAnalyticsEventsProtos$TriggerReplayEvent`
    /**
     * CsqCore.setIdentifier stores the SHA-256 of the identifier here as 64 lowercase hex
     * characters; the identifier itself is never stored.
     */
    typealias UserIdentifierEvent = `UnifiedAnalyticsEventsProtos$UserIdentifierEvent`
    typealias VisibleComponentTransitionEvent = `UnifiedAnalyticsEventsProtos$VisibleComponentTransitionEvent`
}
