/*
 * Maps screen custom variables into State values and checks a screen view's session ids against a
 * persisted SDK state. Both matchers return the view itself on a match and null otherwise,
 * including when any nested session field is missing, so callers can chain them with safe calls.
 */
package analytics.model

import com.solraren.proto.state.v1.State
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.ScreenCustomVariable
import mapping.toStateValue

fun toPropertyMap(source: List<ScreenCustomVariable>): Map<String, State.Value> =
    buildPropertyMap(source)

/**
 * distinctBy keeps the first entry for each key, so keys a, a, b yield two entries holding the
 * first a; associate alone would keep the last.
 */
private fun buildPropertyMap(entries: List<ScreenCustomVariable>): Map<String, State.Value> =
    entries
        .distinctBy { it.t() }
        .associate { property ->
            property.t() to property.value.toStateValue()
        }

internal fun ScreenView.matchesPersistedSession(persistedSdkState: State.SdkState): ScreenView? {
    val sessionData = session ?: return null
    val paEnvironment = sessionData.dxaProject ?: return null
    val paSession = paEnvironment.session ?: return null

    return if (persistedSdkState.N() &&
        persistedSdkState.K().M() &&
        sessionData.javascriptCompatibleUserId == persistedSdkState.K().D() &&
        paEnvironment.projectId == persistedSdkState.K().B() &&
        paSession.sessionNumber == persistedSdkState.K().session.B()
    ) {
        this
    } else {
        null
    }

}

/**
 * Unlike the session matcher, this compares environmentId and sessionId from paEnvironment instead
 * of projectId and sessionNumber from dxaProject.
 */
internal fun ScreenView.matchesPersistedUser(persistedSdkState: State.SdkState): ScreenView? {
    val sessionData = session ?: return null
    val dxaEnvironment = sessionData.paEnvironment ?: return null
    val dxaSession = dxaEnvironment.session ?: return null
    return if (persistedSdkState.N() &&
        persistedSdkState.K().M() &&
        sessionData.javascriptCompatibleUserId == persistedSdkState.K().D() &&
        dxaEnvironment.environmentId == persistedSdkState.K().E() &&
        dxaSession.sessionId == persistedSdkState.K().session.A()
    ) {
        this
    } else {
        null
    }

}
