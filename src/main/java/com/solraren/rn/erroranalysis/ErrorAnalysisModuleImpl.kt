package com.solraren.rn.erroranalysis

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.solraren.android.error.analysis.ErrorAnalysis
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent
import csq.sdk.CsqSdk
import tracking.ActivityTracking
import util.ReactNativeArrayUtils

/**
 * Error analysis for JS: a reported error becomes the core's JavaScript error event
 * (CodeBasedErrorEvent), unless it matches the error patterns.
 */
class ErrorAnalysisModuleImpl(private val reactContext: ReactApplicationContext) {
    fun triggerNativeCrash() {
        throw RuntimeException("This is purposely triggered native crash.")
    }

    /**
     * The error's `message`, `filename`, `lineNumber`, `columnNumber`, `pageUrl`; resolves true when
     * recorded, false when a pattern filters it out.
     */
    fun reportJavascriptError(error: ReadableMap, promise: Promise) {
        promise.resolve(record(error.toHashMap()))
    }

    fun setURLMaskingPatterns(patterns: ReadableArray) {
        CsqSdk.setErrorPatterns(ReactNativeArrayUtils.readableArrayToList(patterns))
    }

    companion object {
        /** Records a JS error as the core's JAVASCRIPT_ERROR; false when an error pattern filters it out. */
        fun record(values: Map<String, Any?>): Boolean {
            val message = values["message"]?.toString().orEmpty()
            val pageUrl = values["pageUrl"]?.toString().orEmpty()
            if (ErrorAnalysis.isFiltered(message, pageUrl)) return false
            val event = CodeBasedErrorEvent.newBuilder()
                .setErrorMessage(message)
                .setFilename(values["filename"]?.toString().orEmpty())
                .setLineNumber((values["lineNumber"] as? Number)?.toInt() ?: 0)
                .setColumnNumber((values["columnNumber"] as? Number)?.toInt() ?: 0)
                .setPageUrl(pageUrl)
                .setSource("react-native")
                .build()
            ActivityTracking.record(System.currentTimeMillis(), null) { setJavascriptError(event) }
            return true
        }
    }
}
