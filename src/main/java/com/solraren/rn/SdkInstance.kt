package com.solraren.rn

import android.webkit.WebView
import analytics.model.SdkState
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.CustomErrorEvent
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NetworkRequestMetric
import com.solraren.rn.erroranalysis.ErrorAnalysisModuleImpl
import com.solraren.rn.eventEmitter.CSEventEmitterModuleImpl
import analytics.core.Currency
import core.CsqCore
import logging.Logger
import mapper.PriceMapper
import sdk.state.SdkStateManager
import sdk.state.StateListener
import store.LocalStore
import tracking.ActivityTracking
import util.ModuleListener
import webview.WebViewInjector
import java.util.UUID

/**
 * The React Native side of the SDK's core: each call of SolrarenModule's bridge reaches the core's
 * state manager or is recorded as an event of the current session, which the upload carries.
 */
class SdkInstance(
    private val reactContext: ReactApplicationContext,
    private val webViewInjector: WebViewInjector,
    private val csEventEmitterModuleImpl: CSEventEmitterModuleImpl,
    private val reactNativeUiThreadUtil: ModuleListener,
) {
    private val logger = Logger("SolrarenModule")

    private val stateManager: SdkStateManager
        get() = CsqCore.stateManager

    /** Starts the SDK (once; the app's start may have done it already). */
    fun setUserProperties() {
        CsqCore.start(reactContext.applicationContext)
    }

    fun optIn() = stateManager.optIn()

    fun optOut() = stateManager.optOut()

    /** stopTracking: nothing is recorded or uploaded until resumeTracking. */
    fun regenerateDeviceId() = stateManager.stopTracking()

    /** resumeTracking. */
    fun endSession() = stateManager.startTracking()

    /** The user's identifier (the core sends it hashed). */
    fun setUserId(userIdentifier: String) = CsqCore.setIdentifier(userIdentifier)

    /** The SDK's id of this app's user, made once and kept. */
    fun getDeviceId(callback: Callback) {
        val id = LocalStore.get(KEY_USER_ID) ?: UUID.randomUUID().toString().also { LocalStore.put(KEY_USER_ID, it) }
        callback.invoke(id)
    }

    /** sendTransaction with a numeric transaction id. */
    fun logEventNumeric(currency: String?, amount: Float, transactionId: Int) =
        transaction(currency, amount, transactionId.toString())

    /** sendTransaction with a string transaction id. */
    fun logEventWithCategory(currency: String?, amount: Float, transactionId: String) =
        transaction(currency, amount, transactionId)

    private fun transaction(currency: String?, amount: Float, transactionId: String) =
        CsqCore.trackTransaction(PriceMapper.fromCurrency(amount, transactionId, currency).toCartItem())

    /** sendDynamicStringVar. */
    fun setUserProperty(key: String, value: String) = CsqCore.setStringAttribute(key, value)

    /** sendDynamicIntVar. */
    fun incrementCounter(key: String, value: Int) = CsqCore.setLongAttribute(key, value.toLong())

    /** monitorError: a JS error (message, filename, lineNumber, columnNumber, pageUrl), unless an error pattern filters it. */
    fun setSessionProperties(error: ReadableMap) {
        ErrorAnalysisModuleImpl.record(error.toHashMap())
    }

    /** monitorWarn: a custom error with its message and the other keys as attributes. */
    fun setIdentityProperties(warning: ReadableMap) {
        val values = warning.toHashMap()
        val event = CustomErrorEvent.newBuilder()
            .setErrorMessage(values["message"]?.toString().orEmpty())
            .putAllCustomAttributes(values.filterKeys { it != "message" }.mapValues { it.value.toString() })
            .setSource(SOURCE)
            .build()
        record { setCustomError(event) }
    }

    /** send: a request to [endpointUrl] with the data it carried. */
    fun setArrayProperty(endpointUrl: String, data: ReadableArray?) {
        val metric = NetworkRequestMetric.newBuilder()
            .setUrl(endpointUrl)
            .addAllMatchingBodyContent(data?.toArrayList()?.map { it.toString() }.orEmpty())
            .setSource(SOURCE)
            .build()
        record { setNetworkRequestMetric(metric) }
    }

    /**
     * setOnNorlaVoLinkChange: each new session is sent to JS as the event `onNorlaVoLinkChange`
     * (the project id and the session's start), the current one first.
     */
    fun startSession() {
        if (sessionListener != null) return
        sessionListener = object : StateListener {
            override fun onSaved(stateManager: SdkStateManager, change: SdkState.StateChange) {
                if (change.current.sessionStart != change.original.sessionStart) sendSession(change.current)
            }
        }.also { stateManager.addObserver(it) }
        stateManager.session().takeIf { it.sessionStart > 0L }?.let { sendSession(it) }
    }

    private var sessionListener: StateListener? = null

    private fun sendSession(state: SdkState) {
        if (state.sessionStart == 0L) return
        csEventEmitterModuleImpl.sendEvent(
            "onNorlaVoLinkChange",
            Arguments.createMap().apply {
                putString("projectId", state.appInfo.tracking.projectId)
                putDouble("sessionStart", state.sessionStart.toDouble())
            },
        )
    }

    /** injectWebView: the web view of that React tag gets the SDK's interface. */
    fun setEventUploadThreshold(viewTag: Int) = onWebView(viewTag) { webViewInjector.inject(it) }

    /** removeWebViewInjection. */
    fun setEventLimit(viewTag: Int) = onWebView(viewTag) { webViewInjector.remove(it) }

    private fun onWebView(viewTag: Int, action: (WebView) -> Boolean) {
        reactNativeUiThreadUtil.runOnUiThread {
            val view = reactContext.currentActivity?.window?.decorView?.findViewById<android.view.View>(viewTag)
            if (view is WebView) {
                if (!action(view)) logger.info("Web view $viewTag: nothing to change.")
            } else {
                logger.warn("No web view with tag $viewTag.")
            }
        }
    }

    /** setDefaultMasking: whether views are masked unless marked otherwise, kept for the recording. */
    fun setLocationTracking(maskByDefault: Boolean) {
        LocalStore.put(KEY_DEFAULT_MASKING, maskByDefault.toString())
    }

    /** initComponents: the app's components as JS describes them, kept for the recording. */
    fun setOptionalProperties(components: ReadableMap) {
        LocalStore.put(KEY_COMPONENTS, org.json.JSONObject(components.toHashMap()).toString())
    }

    private fun record(kind: com.solraren.proto.unifiedanalytics.ingest.v1.`UnifiedAnalyticsEnvelopeProtos$Event`.Builder.() -> Unit) {
        ActivityTracking.record(System.currentTimeMillis(), null, kind)
    }

    companion object {
        private const val SOURCE = "react-native"
        private const val KEY_USER_ID = "rn_user_id"
        private const val KEY_DEFAULT_MASKING = "default_masking"
        private const val KEY_COMPONENTS = "rn_components"

        /** CURRENCY_<code> for each currency but UNK: the value is the code JS passes to the transaction calls. */
        @JvmStatic
        fun getConstants(): Map<String, Any> =
            Currency.entries.filter { it != Currency.UNK }.associate { "CURRENCY_${it.name}" to it.code }
    }
}
