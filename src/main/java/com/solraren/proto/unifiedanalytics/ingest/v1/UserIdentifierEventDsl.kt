/*
 * Wraps a UserIdentifierEvent builder whose one setter stores the given user id in the custom
 * hashed identifier field. No hashing happens in this code, so the string is stored exactly as
 * passed.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

class UserIdentifierEventDsl private constructor(private val builder: UnifiedAnalyticsEventsProtos.UserIdentifierEvent.UserIdentifierEventBuilder) {
    fun setUserId(value: String) {
        builder.setCustomHashedIdentifier(value)
    }

        fun build(): UnifiedAnalyticsEventsProtos.UserIdentifierEvent {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsEventsProtos.UserIdentifierEvent.UserIdentifierEventBuilder) =
            UserIdentifierEventDsl(builder)
    }
}
