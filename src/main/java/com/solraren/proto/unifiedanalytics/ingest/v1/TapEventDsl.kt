/*
 * Sets a target view path, a boolean flag and a heatmap position on a TapEvent builder, then
 * builds the message. This wrapper writes out public modifiers and an explicit return type, which
 * changes nothing at runtime.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class TapEventDsl private constructor(private val builder: UnifiedAnalyticsEventsProtos.TapEvent.TapEventBuilder) {
    public fun setSelector(`value`: String) {
        builder.setTargetViewPath(value)
    }

    public fun setLongPress(`value`: Boolean) {
        builder.setIsUnresponsive(value)
    }

    /**
     * The position is a prebuilt HeatmapPositionData message, not raw coordinates.
     */
    public fun setPosition(`value`: UnifiedAnalyticsEventsProtos.HeatmapPositionData) {
        builder.setHeatmapPosition(value)
    }

        public fun build(): UnifiedAnalyticsEventsProtos.TapEvent = builder.build()

    public companion object Builder {
        @JvmSynthetic
        public fun create(builder: UnifiedAnalyticsEventsProtos.TapEvent.TapEventBuilder): TapEventDsl =
                TapEventDsl(builder)
    }
}
