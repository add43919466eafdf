/*
 * Builds a UserInfo from a finished UserIdentifier message and a user group string.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

class UserInfoDsl private constructor(private val builder: UnifiedAnalyticsContextProtos.UserInfo.Builder) {
    fun setUserIdentifier(value: UnifiedAnalyticsCommonProtos.UserIdentifier) {
        // The identifier must be built first, for example with UserIdentifierDsl, because this
        // setter takes the message rather than a builder.
        builder.setUserIdentifier(value)
    }

    fun setUserGroup(`value`: String) {
        builder.setUserGroup(value)
    }

    fun build(): UnifiedAnalyticsContextProtos.UserInfo = builder.build()

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsContextProtos.UserInfo.Builder) = UserInfoDsl(builder)
    }
}
