/*
 * Turns screen view sources and SDK state into ingest protos: a ScreenviewInfo for each view, a
 * BatchHeader with session, user and environment info for an SDK user, and URL protos from Android
 * Uris. Each builder wraps a proto builder, sets fields in order and finishes with a(). Optional
 * inputs that are null are skipped rather than written. setUserStartTime rewrites the user only in
 * a state whose N() check fails.
 */
package analytics.model

import android.net.Uri
import com.solraren.proto.state.v1.A_2
import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.x_2
import com.solraren.proto.unifiedanalytics.ingest.v1.G_2
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EnvironmentInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.EventIdentifier
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.URL
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.b_2
import com.solraren.proto.unifiedanalytics.ingest.v1.k_2
import com.solraren.proto.unifiedanalytics.ingest.v1.z_2
import com.google.protobuf.Timestamp
import mapping.addMonths
import mapping.createEventIdentifier
import mapping.fromMillis
import mapping.toCustomVariableProtos
import mapping.toScreenCustomVariables
import mapping.toSessionInfo
import mapping.toUnifiedValueMap
import mapping.toUserInfo
import sdkuser.initializeSdkUser
import java.util.Date

fun toScreenviewInfo(source: ScreenViewSource, stateManager: SdkStateManager, date: Date) =
        buildScreenviewInfo(source, stateManager, date)

fun ensureSdkStartTime(sdkState: State.SdkState, startTime: Long) =
        setUserStartTime(sdkState, startTime)

fun toBatchHeader(sdkUser: State.SdkUser) =
        buildBatchHeader(sdkUser)

private fun buildScreenviewInfo(
        source: ScreenViewSource,
        stateManager: SdkStateManager,
        date: Date
): ScreenviewInfo = with(z_2.b.a(ScreenviewInfo.newBuilder())) {
    g(EventIdentifier.newBuilder().createEventIdentifier())
    i(stateManager.sdkConfig.K().F().z().toInt())
    j(date.time.fromMillis())
    when (source) {
        is ScreenViewSource.AutocapturedScreenView -> {
            val properties = source.properties
            properties.componentOrClassName?.let {
                h(it)
            }
            // Autocaptured titles are copied only when this effective-config check holds, while
            // manual screen names are always copied when present.
            if (stateManager.getEffectiveConfig().d().e().c()) {
                properties.title?.let {
                    k(it)
                }
            }
            properties.screenviewUri?.let {
                l(it.toUrlProto())
            }
            // Autocaptured views carry source properties as well as custom properties; the manual
            // branch below sets custom variables only.
            e(d(), properties.sourceProperties.toUnifiedValueMap())
            b(c(), properties.properties.toScreenCustomVariables())
        }

        is ScreenViewSource.ManualScreenView -> {
            val properties = source.properties
            properties.screenName?.let {
                h(it)
            }
            properties.screenviewUri?.let {
                l(it.toUrlProto())
            }
            b(
                    c(),
                    properties.customVariables.toCustomVariableProtos()
            )
        }
    }

    // This runs after both branches, so every screenview gets a screen URL built from the source's
    // screenName.
    f(stateManager.buildScreenUrl(source.screenName))

    a()
}

private fun setUserStartTime(sdkState: State.SdkState, startTime: Long): State.SdkState {
    // A state that passes this check is returned as is; otherwise the user is rebuilt with
    // initializeSdkUser defaults before startTime is applied through addMonths.
    if (sdkState.N()) return sdkState
    val modifier = x_2.b.a(sdkState.toBuilder())
    val userBuilder = modifier.j().toBuilder()
    val userDsl = A_2.b.a(userBuilder).apply {
        initializeSdkUser(this)
        s(Timestamp.newBuilder().addMonths(startTime))
    }
    modifier.w(userDsl.a())
    return modifier.a()
}

private fun toEnvironmentInfo(user: State.SdkUser): EnvironmentInfo = with(k_2.b.a(EnvironmentInfo.newBuilder())) {
    if (user.L()) {
        c(user.E())
    }
    // Only values that fit in an unsigned 32-bit integer are set.
    if (user.J() && user.B() >= 0L && user.B() <= UInt.MAX_VALUE.toLong()) {
        // For example, 4294967295 passes the range check and toInt gives -1, which keeps the same
        // 32 bits; -1 or 4294967296 is dropped and the field is left unset.
        b(user.B().toInt())
    }
    a()
}

fun SdkStateManager.buildScreenUrl(
        dxaScreenName: String
): String =
        Uri.Builder()
                .scheme("app-and")
                .authority(infoBuilder.a().c().lowercase())
                .appendPath("root")
                .appendPath("null")
                .appendQueryParameter("title", dxaScreenName)
                .build()
                .toString()


private fun buildBatchHeader(
        sdkUser: State.SdkUser
): BatchHeader = with(b_2.b.a(BatchHeader.newBuilder())) {
    // Session info is added only when this check holds, while user and environment info are always
    // written.
    if (sdkUser.M()) {
        k(sdkUser.session.toSessionInfo())
    }
    l(sdkUser.toUserInfo())
    j(toEnvironmentInfo(sdkUser))

    a()
}

fun Uri.toUrlProto(): URL = with(G_2.b.a(URL.newBuilder())) {
    val authority = this@toUrlProto.authority
    if (authority != null) {
        b(authority) // host:port of uri
    }
    // The path falls back to the decoded path and then to an empty string, so it is never null; a
    // path such as /p%20q keeps its percent-encoding.
    d(this@toUrlProto.encodedPath ?: this@toUrlProto.path ?: "")
    this@toUrlProto.encodedQuery?.let {
        e(it)
    }
    this@toUrlProto.encodedFragment?.let {
        c(it)
    }
    a()
}
