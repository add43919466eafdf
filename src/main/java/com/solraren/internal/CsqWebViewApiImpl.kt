/*
 * Implements the web bridge API by forwarding each call to the SDK. Property, identity and opt-in
 * calls go straight to CsqSdk. Custom events and interactions are recorded through the event
 * recorder fetched from CoreSdkRegistry on every call. Both are tagged with the shared
 * webviewBridgeLibrary descriptor. The object keeps no mutable state of its own.
 */
package com.solraren.internal

import core.CoreSdkRegistry
import analytics.events.ScreenViewRecorder
import analytics.events.WebViewInteractionType
import analytics.events.WebViewInteractions
import android.os.Build
import app.device.SdkLibraryInfo
import app.webview3.CsqWebViewApi
import com.newrelic.agent.android.instrumentation.Instrumented
import csq.sdk.CsqSdk
import java.util.Date

@Instrumented
internal object CsqWebViewApiImpl : CsqWebViewApi {
    /**
     * Created once, on first use of the object, so Build.VERSION.RELEASE is read at that moment
     * and the same descriptor is reused for every event this bridge records.
     */
    private val webviewBridgeLibrary = SdkLibraryInfo("webview_bridge", "1.10.1", "Android ${Build.VERSION.RELEASE}")

    override fun addEventProperties(properties: Map<String, Any>) {
        CsqSdk.addEventProperties(properties)
    }

    override fun addUserProperties(properties: Map<String, Any>) {
        CsqSdk.addUserProperties(properties)
    }

    override fun clearEventProperties() {
        CsqSdk.clearEventProperties()
    }

    override fun identify(identity: String, options: String) {
        CsqSdk.identify(identity)
    }

    /**
     * Opting in resumes tracking and optOut pauses it; neither goes through a separate consent
     * call.
     */
    override fun optIn() {
        CsqSdk.resumeTracking()
    }

    override fun optOut() {
        CsqSdk.pauseTracking()
    }

    override fun removeEventProperty(name: String) {
        CsqSdk.removeEventProperty(name)
    }

    override fun resetIdentity() {
        CsqSdk.resetIdentity()
    }

    override fun trackCustomEvent(name: String, properties: Map<String, String>) {
        // Screen view behaviour is fixed to Auto, and the timestamp is taken when this method runs
        // rather than supplied by the page.
        CoreSdkRegistry.instance.getAnalytics().getEventRecorder().trackCustomEvent(
            name,
            properties,
            ScreenViewRecorder.ScreenViewBehavior.Auto,
            webviewBridgeLibrary,
            Date()
        )
    }

    override fun trackInteraction(type: Int, hierarchy: String, targetText: String?, properties: Map<String, String>) {
        // Interaction type codes sent by the web bridge; other codes are ignored
        when (type) {
            100 -> WebViewInteractionType.VALUE_CHANGE
            101 -> WebViewInteractionType.SUBMIT
            6 -> WebViewInteractionType.CLICK
            else -> null
        }?.let {
            // Runs only for the three mapped codes. For example, type 6 becomes CLICK and is
            // passed on with the hierarchy, the optional target text and the properties, while
            // type 7 maps to null and nothing is recorded.
            WebViewInteractions.trackInteraction(
                CoreSdkRegistry.instance.getAnalytics().getEventRecorder(),
                it,
                hierarchy,
                targetText,
                properties,
                webviewBridgeLibrary
            )
        }
    }
}
