/*
 * Wraps a TransactionEvent builder with three setters and a build call. Instances come only
 * through the companion's create, which wraps a builder supplied by the caller.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

class TransactionEventDsl private constructor(private val builder: UnifiedAnalyticsEventsProtos.TransactionEvent.TransactionEventBuilder) {
    fun setAmount(value: Double) {
        // The amount is stored as a Double in the builder's value field.
        builder.setValue(value)
    }

    fun setCurrency(value: String) {
        builder.setProductId(value)
    }

    fun setDurationMs(value: Long) {
        builder.setCurrencyCode(value)
    }

        fun build(): UnifiedAnalyticsEventsProtos.TransactionEvent {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsEventsProtos.TransactionEvent.TransactionEventBuilder) =
            TransactionEventDsl(builder)
    }
}
