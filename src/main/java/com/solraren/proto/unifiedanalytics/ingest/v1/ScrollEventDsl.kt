/*
 * Builds a ScrollEvent from an existing builder, exposing the final scroll position and a
 * timestamp setter. Each call overwrites the builder field, and build returns the message as the
 * builder holds it.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

class ScrollEventDsl private constructor(private val builder: UnifiedAnalyticsEventsProtos.ScrollEvent.ScrollEventBuilder) {
    fun setTimestamp(value: Long) {
        builder.setScrollDurationMs(value)
    }

    fun setScrollX(value: Int) {
        // The X value is written as the event's final scroll X.
        builder.setFinalScrollX(value)
    }

    fun setScrollY(value: Int) {
        builder.setFinalScrollY(value)
    }

        fun build(): UnifiedAnalyticsEventsProtos.ScrollEvent {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsEventsProtos.ScrollEvent.ScrollEventBuilder) =
            ScrollEventDsl(builder)
    }
}
