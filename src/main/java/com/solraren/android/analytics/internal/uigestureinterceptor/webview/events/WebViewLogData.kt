/*
 * Serializable record of one web view log entry: message, error code, level and stack lines, plus
 * a project id that may be absent. Only level must be non-null.
 */
package com.solraren.android.analytics.internal.uigestureinterceptor.webview.events

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
internal data class WebViewLogData(
    val message: String?,
    val errorCode: String?,
    val level: String,
    val stacktrace: List<String>?,
    // Optional in the serialized form; absent values decode to null.
    val projectId: Int? = null,
) {
    companion object {
        val CONFIGURATION_TAGS: Set<String> = setOf("TAG_CONFIGURATION")
    }
}
