/*
 * Wraps a SessionInfo builder so a session's start time, index and event identifier can be set
 * before build. The protobuf Timestamp type carries the start time, and all state lives in the
 * wrapped builder.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

import com.google.protobuf.Timestamp

class SessionInfoDsl private constructor(private val builder: UnifiedAnalyticsContextProtos.SessionInfo.Builder) {
    fun setStartTime(value: Timestamp) {
        builder.setStartTime(value)
    }

    fun setSessionIndex(value: Int) {
        builder.setSessionIndex(value)
    }

    fun setEventIdentifier(value: UnifiedAnalyticsCommonProtos.EventIdentifier) {
        builder.setEventIdentifier(value)
    }

        fun build(): UnifiedAnalyticsContextProtos.SessionInfo {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsContextProtos.SessionInfo.Builder) = SessionInfoDsl(builder)
    }
}
