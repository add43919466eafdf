/*
 * Assembles a ContextInfo message describing the app and device at one instant: visibility from
 * the process lifecycle, custom properties from the SDK state's user payload, the locale tag, a
 * GMT offset string, screen dimensions and the network connection type. buildContextInfo drives
 * the whole flow. The helper lookups return a value or null, and any null result is left unset on
 * the builder.
 */
package app.device.context

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import sdk.state.SdkStateManager
import app.device.NetworkStateMonitor
import app.unified.mapping.toUnifiedValueMap
import app.unified.model.AppVisibility
import com.solraren.proto.unifiedanalytics.ingest.v1.ContextInfoDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ContextInfo
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

fun buildContextInfo(
    context: Context,
    state: SdkStateManager,
    locale: Locale = Locale.getDefault(),
    timezone: TimeZone = TimeZone.getDefault(),
    timestamp: Date,
): ContextInfo {
    val ctxBuilder = ContextInfoDsl.factory.create(ContextInfo.newBuilder())

    // Visibility is judged from the whole process rather than from the passed context.
    val lifecycleOwner = ProcessLifecycleOwner.get()
    ctxBuilder.setViewport(lifecycleOwner.getAppVisibility())

    val userIdentity = state.buildUserPayload()
    // With no user payload, or no custom properties in it, the properties map stays empty.
    if (userIdentity != null) {
        userIdentity.customEventProperties?.toUnifiedValueMap()?.let { ctxBuilder.properties.putAll(it) }
    }
    ctxBuilder.setLocale(locale.languageTag())
    timezone.formatGmtOffset(timestamp).let { if (it != null) ctxBuilder.setUserAgent(it) }
    buildScreenDimensions(context).let { if (it != null) ctxBuilder.setScreenDimensions(it) }
    ctxBuilder.setNetwork(NetworkStateMonitor(context).getConnectionType())


    return ctxBuilder.build()
}

/**
 * Maps the receiver's lifecycle state to an app visibility value.
 *
 * @return [AppVisibility.APP_VISIBILITY_FOREGROUNDED] if the lifecycle is at least `Lifecycle.State.STARTED`,
 *         otherwise [AppVisibility.APP_VISIBILITY_BACKGROUNDED].
 */
fun LifecycleOwner.getAppVisibility(): AppVisibility =
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        AppVisibility.APP_VISIBILITY_FOREGROUNDED
    } else {
        AppVisibility.APP_VISIBILITY_BACKGROUNDED
    }

private fun Locale.languageTag(): String = toLanguageTag()

/**
 * The offset is taken for the given instant, so daylight saving applies. Minutes are truncated,
 * then made positive: 19800000 ms gives 330 min, which is 5 h 30 m, so "GMT+5:30", while -18000000
 * ms gives "GMT-5".
 */
private fun TimeZone.formatGmtOffset(date: Date): String? =
    try {
        val offsetMs = getOffset(date.time)
        if (offsetMs == 0) return "GMT"

        val sign = if (offsetMs > 0) "+" else "-"
        val absMin = abs(offsetMs / 60000)
        val hh = absMin / 60
        val mm = absMin % 60

        if (mm == 0) "GMT$sign$hh" else String.format(Locale.US, "GMT%s%d:%02d", sign, hh, mm)
    } catch (e: Exception) {
        null
    }
