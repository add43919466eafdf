/*
 * Builds a SwipeEvent from a selector, a distance, a velocity and a ByteStringValue. Each value is
 * forwarded unchanged to the wrapped builder before build.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

import model.ByteStringValue

class SwipeEventDsl private constructor(private val builder: UnifiedAnalyticsEventsProtos.SwipeEvent.SwipeEventBuilder) {
    fun setSelector(value: String) {
        // The selector is stored as the target view path.
        builder.setTargetViewPath(value)
    }

    fun setDistance(value: Int) {
        builder.setDistanceTravelled(value)
    }

    fun setVelocity(value: Int) {
        builder.setVelocity(value)
    }

    fun setIdentifier(value: ByteStringValue) {
        builder.setDirection(value)
    }

        fun build(): UnifiedAnalyticsEventsProtos.SwipeEvent {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsEventsProtos.SwipeEvent.SwipeEventBuilder) =
            SwipeEventDsl(builder)
    }
}
