/*
 * Turns stored SDK state (user, session and values) into unified analytics context and common
 * protos. Each mapper builds its inner message first, such as the user or event identifier, then
 * sets it on the outer builder. The map and list helpers reuse the single-value conversion, so
 * every value ends up as a string.
 */
package app.unified.mapping

import com.solraren.proto.state.v1.State
import com.solraren.proto.unifiedanalytics.ingest.v1.EventIdentifierDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.ScreenCustomVariableDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.SessionInfoDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UserIdentifierDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.UserInfoDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.ValueDsl

internal fun State.SdkUser.toUserInfo(): UnifiedAnalyticsContextProtos.UserInfo {
    val userIdentifier =
        UserIdentifierDsl.create(UnifiedAnalyticsCommonProtos.UserIdentifier.newBuilder()).apply {
            numericId = this@toUserInfo.javascriptCompatibleUserId
            // The numeric ID is always copied, but the visitor ID only when present, so an absent
            // one leaves stringId unset.
            if (this@toUserInfo.hasVisitorId()) {
                stringId = this@toUserInfo.visitorId
            }
        }.build()
    return UserInfoDsl.create(UnifiedAnalyticsContextProtos.UserInfo.newBuilder()).apply {
        this.userIdentifier = userIdentifier
        // Identity is copied into userGroup only when it has been set.
        if (this@toUserInfo.hasIdentity()) {
            this.userGroup = this@toUserInfo.identity
        }
    }.build()
}

internal fun State.SdkSession.toSessionInfo(): UnifiedAnalyticsContextProtos.SessionInfo {
    val message =
        EventIdentifierDsl.create(UnifiedAnalyticsCommonProtos.EventIdentifier.newBuilder()).apply {
            eventId = this@toSessionInfo.sessionId
        }.build()
    return SessionInfoDsl.create(UnifiedAnalyticsContextProtos.SessionInfo.newBuilder()).apply {
        eventIdentifier = message
        // The session number is narrowed to Int, while the start time is copied straight from the
        // session's stored time.
        sessionIndex = this@toSessionInfo.sessionNumber.toInt()
        startTime = this@toSessionInfo.time
    }.build()
}

internal fun State.Value.toUnifiedValue(): UnifiedAnalyticsCommonProtos.Value {
    // Every value is carried as a string.
    return ValueDsl.create(UnifiedAnalyticsCommonProtos.Value.newBuilder()).apply {
        stringValue = this@toUnifiedValue.string
    }.build()
}

internal fun Map<String, State.Value>.toUnifiedValueMap(): Map<String, UnifiedAnalyticsCommonProtos.Value> {
    // Keys are kept unchanged; only the values are converted.
    return mapValues { (_, value) -> value.toUnifiedValue() }
}

internal fun Map<String, State.Value>.toScreenCustomVariables(): List<UnifiedAnalyticsCommonProtos.ScreenCustomVariable> {
    // Each map entry becomes one variable named by its key, in the map's iteration order; no index
    // is set here, so it stays at the proto default.
    return map { (name, value) ->
        ScreenCustomVariableDsl.create(UnifiedAnalyticsCommonProtos.ScreenCustomVariable.newBuilder()).apply {
            this.name = name
            this.value = value.toUnifiedValue()
        }.build()
    }
}
