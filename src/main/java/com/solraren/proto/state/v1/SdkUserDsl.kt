/*
 * Wraps an SdkUser builder with read-only properties and setters whose names differ from the
 * builder fields they touch. Each property and its matching setter use the same field, so a value
 * that is set reads back unchanged. The is-prefixed flags report whether a field is present,
 * through the builder's has methods.
 */
package com.solraren.proto.state.v1

import com.google.protobuf.Timestamp

/**
 * DSL wrapper around the SdkUser builder.
 */
class SdkUserDsl private constructor(private val builder: State.SdkUser.SdkUserBuilder) {
    fun build(): State.SdkUser = builder.build()
    val sessionCount: Long
        get() = builder.getDxaProjectId()
    val lastSeen: Long
        get() = builder.getJavascriptCompatibleUserId()
    val firstSeen: Long
        get() = builder.getPaEnvironmentId()
    val session: State.SdkSession
        get() = builder.getSession()
    /**
     * Reads the builder's sessionCount field, which is the field setLastUpdatedTime writes.
     */
    val lastUpdated: Long
        get() = builder.getSessionCount()
    val visitorId: String
        get() = builder.getVisitorId()
    /**
     * This is true only when dxaProjectId is present, which is the same field sessionCount reads.
     */
    val isEnabled: Boolean
        get() = builder.hasDxaProjectId()
    val isOptedOut: Boolean
        get() = builder.hasPaEnvironmentId()
    val isSampled: Boolean
        get() = builder.hasSession()
    val isReturning: Boolean
        get() = builder.hasVisitorId()
    fun setSessionCount(value: Long) { builder.dxaProjectId = value }
    fun setVisitorId(value: String) { builder.visitorId = value }
    fun setLastSeen(value: Long) { builder.javascriptCompatibleUserId = value }
    fun setFirstSeen(value: Long) { builder.paEnvironmentId = value }
    fun setSession(value: State.SdkSession) { builder.session = value }
    fun setLastUpdatedTime(value: Long) { builder.sessionCount = value }
    /**
     * setTimestamp and setUserAgent write userExpirationDate and identity, and no property here
     * reads either of them back.
     */
    fun setTimestamp(value: Timestamp) { builder.userExpirationDate = value }
    fun setUserAgent(value: String) { builder.identity = value }
    fun clearSession() { builder.clearSession() }

    companion object {
        fun wrap(builder: State.SdkUser.SdkUserBuilder): SdkUserDsl = SdkUserDsl(builder)
    }
}
