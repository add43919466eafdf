/*
 * Implements AnalyticsBridge with its own SdkInstance. Methods that have a body forward their
 * arguments unchanged to that instance, and methods with empty bodies accept the call and drop it
 * without throwing or replying. Nothing is dispatched through runOnUiThread here, because the
 * ModuleListener goes only to the SdkInstance constructor. Several calls that
 * TransitionBridgeModule routes to feature bridges, such as setUserId, optIn, optOut and
 * endSession, go to SdkInstance here, so the two modules can behave differently for the same
 * JavaScript call.
 */
package analytics

import com.solraren.rn.SdkInstance
import com.solraren.rn.eventEmitter.CSEventEmitterModuleImpl
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import util.ModuleListener
import webview.WebViewInjector

/**
 * [AnalyticsBridge] that handles most methods as no-ops and delegates the
 * remaining ones to [SdkInstance].
 */
class NoOpBridgeModule(
    reactContext: ReactApplicationContext,
    webViewInjector: WebViewInjector,
    csEventEmitterModuleImpl: CSEventEmitterModuleImpl,
    reactNativeUiThreadUtil: ModuleListener,
) : AnalyticsBridge {
    /**
     * Each NoOpBridgeModule constructs its own SdkInstance from the four constructor arguments.
     */
    private val coreBridge =
        SdkInstance(
            reactContext,
            webViewInjector,
            csEventEmitterModuleImpl,
            reactNativeUiThreadUtil,
        )

    /**
     * Empty: the identity is discarded, whereas TransitionBridgeModule passes it to
     * IdentityBridge.
     */
    override fun setCustomUserId(identity: String) {
    }

    /**
     * Goes straight to SdkInstance, with no UI-thread hop in this class.
     */
    override fun setUserId(userIdentifier: String) {
        coreBridge.setUserId(userIdentifier)
    }

    /**
     * Same name as TransitionBridgeModule, so this class can take that module's place.
     */
    override fun getName(): String {
        return "SolrarenModule"
    }

    override fun setLogLevel(level: Int) {
    }

    override fun optIn() {
        coreBridge.optIn()
    }

    override fun optOut() {
        coreBridge.optOut()
    }

    override fun enableLogging() {
    }

    /**
     * Empty: key and delta are dropped, so this path sets no numeric attribute.
     */
    override fun logRevenue(
        key: String,
        delta: Double,
    ) {
    }

    override fun endSession() {
        coreBridge.endSession()
    }

    override fun resetIdentity() {
    }

    /**
     * Empty: the ReadableArray and ReadableMap are never read or mapped.
     */
    override fun logEventDetailed(
        name: String,
        properties: ReadableArray?,
        customVariables: ReadableMap?,
    ) {
    }

    override fun flush() {
    }

    override fun startSession() {
        coreBridge.startSession()
    }

    override fun requestUpload() {
    }

    override fun stop() {
    }

    override fun setUserProperty(
        key: String,
        value: String,
    ) {
        coreBridge.setUserProperty(key, value)
    }

    override fun setDeviceId(
        key: String,
        value: String,
    ) {
    }

    override fun clearUserProperties() {
    }

    override fun incrementCounter(
        key: String,
        delta: Int,
    ) {
        coreBridge.incrementCounter(key, delta)
    }

    override fun logEventNumeric(
        properties: String?,
        value: Float,
        valueType: Int,
    ) {
        // properties may be null and is passed on as null.
        coreBridge.logEventNumeric(properties, value, valueType)
    }

    override fun logEventWithGroups(
        event: String,
        customDimensions: ReadableMap?,
        customVariables: ReadableMap?,
    ) {
    }

    override fun logTimedEvent(
        properties: String?,
        latitude: Float,
        longitude: Int,
    ) {
    }

    override fun logEventWithCategory(
        properties: String?,
        category: Float,
        currency: String,
    ) {
        coreBridge.logEventWithCategory(properties, category, currency)
    }

    override fun logEventFloat(
        properties: String?,
        value: Float,
        currency: String,
    ) {
    }

    override fun setArrayProperty(
        screenView: String,
        values: ReadableArray?,
    ) {
        coreBridge.setArrayProperty(screenView, values)
    }

    /**
     * The event-property methods clearEventProperties, identify, setEventProperties and
     * removeEventProperty all have empty bodies here.
     */
    override fun clearEventProperties() {
    }

    override fun identify(properties: ReadableMap) {
    }

    override fun setEventProperties(properties: ReadableMap) {
    }

    override fun removeEventProperty(name: String) {
    }

    override fun flushEvents() {
    }

    /**
     * limit is passed through unchecked, so zero or negative values reach SdkInstance as given.
     */
    override fun setEventLimit(limit: Int) {
        coreBridge.setEventLimit(limit)
    }

    /**
     * Empty: the patterns are not turned into error patterns, as they are in
     * TransitionBridgeModule.
     */
    override fun setUserGroups(patterns: ReadableArray) {
    }

    override fun setSessionTimeout(timeoutSeconds: Int) {
    }

    override fun setEventUploadThreshold(threshold: Int) {
        coreBridge.setEventUploadThreshold(threshold)
    }

    override fun setOptionalProperties(params: ReadableMap) {
        // Goes to coreBridge, where TransitionBridgeModule routes the same call to PageBridge.
        coreBridge.setOptionalProperties(params)
    }

    override fun setUserProperties(properties: ReadableMap?) {
        coreBridge.setUserProperties()
    }

    override fun setIdentityProperties(params: ReadableMap) {
        coreBridge.setIdentityProperties(params)
    }

    override fun setSessionProperties(params: ReadableMap) {
        coreBridge.setSessionProperties(params)
    }

    override fun setLocationTracking(trackingEnabled: Boolean) {
        // Goes to coreBridge, where TransitionBridgeModule uses PrivacyBridge.
        coreBridge.setLocationTracking(trackingEnabled)
    }

    override fun logEventWithFields(
        envId: String,
        options: ReadableMap?,
    ) {
    }

    /**
     * The Callback is forwarded unchanged, and whether and when it fires is left to SdkInstance.
     */
    override fun getDeviceId(cb: Callback) {
        coreBridge.getDeviceId(cb)
    }

    override fun regenerateDeviceId() {
        coreBridge.regenerateDeviceId()
    }

    override fun getConstants(): Map<String, Any> {
        // Called on the SdkInstance type, not on coreBridge, so the result does not depend on this
        // module's instance.
        return SdkInstance.getConstants()
    }
}
