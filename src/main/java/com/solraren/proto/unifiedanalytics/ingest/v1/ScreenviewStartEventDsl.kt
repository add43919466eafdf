/*
 * Wraps a ScreenviewStartEvent builder so Kotlin callers set its one exposed field and call build.
 * Instances come only from the companion's create, which takes an existing builder rather than
 * making one.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

class ScreenviewStartEventDsl private constructor(private val builder: UnifiedAnalyticsEventsProtos.ScreenviewStartEvent.ScreenviewStartEventBuilder) {
    fun setTimestamp(value: Long) {
        builder.setLoadTimeMs(value)
    }

        fun build(): UnifiedAnalyticsEventsProtos.ScreenviewStartEvent {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsEventsProtos.ScreenviewStartEvent.ScreenviewStartEventBuilder) =
            ScreenviewStartEventDsl(builder)
    }
}
