/*
 * Builds a UserIdentifier from a numeric id or a string id, each written to its own builder field.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

class UserIdentifierDsl private constructor(private val builder: UnifiedAnalyticsCommonProtos.UserIdentifier.Builder) {
    fun setNumericId(value: Long) {
        // The numeric id becomes the user id and the string id the visitor id. Setting both leaves
        // both fields filled, because nothing here clears the other.
        builder.setUserId(value)
    }

    fun setStringId(value: String) {
        builder.setVisitorId(value)
    }

        fun build(): UnifiedAnalyticsCommonProtos.UserIdentifier {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsCommonProtos.UserIdentifier.Builder) = UserIdentifierDsl(builder)
    }
}
