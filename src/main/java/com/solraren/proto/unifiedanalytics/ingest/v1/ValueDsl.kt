/*
 * Wraps a Value builder but exposes only the string setter. build returns whatever the wrapped
 * builder holds, including fields set on it before create.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

class ValueDsl private constructor(private val builder: UnifiedAnalyticsCommonProtos.Value.Builder) {
    fun setStringValue(value: String) {
        builder.setString(value)
    }

        fun build(): UnifiedAnalyticsCommonProtos.Value {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsCommonProtos.Value.Builder) = ValueDsl(builder)
    }
}
