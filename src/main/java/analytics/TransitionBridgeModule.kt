/*
 * Implements AnalyticsBridge by routing most JavaScript-facing calls to one collaborator: a
 * SdkInstance or one of the feature bridges built in the constructor, which all share the same
 * ModuleListener. Calls that need conversion first turn ReadableMap and ReadableArray values into
 * Kotlin maps, lists, custom variables, prices or options through the mapper objects, and some
 * replace null inputs with empty collections. The feature bridges make their SDK call inside the
 * lambda they pass to runOnUiThread, while calls sent to coreBridge run however SdkInstance
 * handles them.
 */
package analytics

import com.solraren.rn.SdkInstance
import com.solraren.rn.csq.masking.CSQMaskedView
import com.solraren.rn.csq.masking.CSQUnmaskedView
import com.solraren.rn.eventEmitter.CSEventEmitterModuleImpl
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import mapper.AnalyticsOptionsMapper
import mapper.MapMapper
import mapper.PriceMapper
import mapper.ReadableArrayMapper
import mapper.StatusMapper
import util.ModuleListener
import util.ReactNativeArrayUtils
import util.ReactNativeViewFinder
import webview.WebViewInjector

/** [AnalyticsBridge] implementation that delegates each call to the matching feature bridge. */
class TransitionBridgeModule(
    reactContext: ReactApplicationContext,
    webViewInjector: WebViewInjector,
    csEventEmitterModuleImpl: CSEventEmitterModuleImpl,
    reactNativeUiThreadUtil: ModuleListener,
    reactNativeViewFinder: ReactNativeViewFinder,
) : AnalyticsBridge {
    /**
     * coreBridge is built from the same four arguments that NoOpBridgeModule uses, so calls sent
     * to SdkInstance from either module go through an instance constructed the same way.
     */
    private val coreBridge =
        SdkInstance(
            reactContext,
            webViewInjector,
            csEventEmitterModuleImpl,
            reactNativeUiThreadUtil,
        )
    /**
     * pageBridge and viewportBridge also receive reactContext, viewportBridge also takes the view
     * finder and screenBridge the event emitter, while the rest need only the ModuleListener.
     */
    private val pageBridge = PageBridge(reactContext, reactNativeUiThreadUtil)
    private val identityBridge = IdentityBridge(reactNativeUiThreadUtil)
    private val userPropertyBridge = UserAttributeBridge(reactNativeUiThreadUtil)
    /**
     * No XpfBridge argument is passed, so eventBridge uses XpfBridge.createDefault().
     */
    private val eventBridge = EventTrackerBridge(reactNativeUiThreadUtil)
    private val privacyBridge = PrivacyBridge(reactNativeUiThreadUtil)
    private val viewportBridge =
        ViewportBridge(reactContext, reactNativeUiThreadUtil, reactNativeViewFinder)
    private val eventPropertyBridge = EventPropertyBridge(reactNativeUiThreadUtil)
    private val patternBridge = PatternBridge(reactNativeUiThreadUtil)
    private val screenBridge = ScreenBridge(reactNativeUiThreadUtil, csEventEmitterModuleImpl)
    private val sessionBridge = SessionBridge(reactNativeUiThreadUtil)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * once per module after every bridge field above exists; moving it above privacyBridge would
     * reach an uninitialized field.
     */
    init {
        // Register default components as unsafe
        this.privacyBridge.registerMaskedViewClass(CSQMaskedView::class.java)
        // Register default components as safe
        this.privacyBridge.registerUnmaskedViewClass(CSQUnmaskedView::class.java)
    }

    override fun setCustomUserId(identity: String) {
        identityBridge.setCustomUserId(identity)
    }

    override fun setUserId(userIdentifier: String) {
        identityBridge.setUserId(userIdentifier)
    }

    /**
     * React Native finds the module by this string, which NoOpBridgeModule also returns.
     */
    override fun getName(): String {
        return "SolrarenModule"
    }

    override fun setLogLevel(level: Int) {
        viewportBridge.setLogLevel(level)
    }

    override fun optIn() {
        identityBridge.optIn()
    }

    override fun optOut() {
        identityBridge.optOut()
    }

    override fun enableLogging() {
        patternBridge.triggerNativeCrash()
    }

    /**
     * delta reaches CsqSdk as a Long via Double.toLong, so 12.75 is stored as 12.
     */
    override fun logRevenue(key: String, delta: Double) {
        userPropertyBridge.setNumericAttribute(key, delta)
    }

    override fun endSession() {
        userPropertyBridge.flushUserAttributes()
    }

    override fun resetIdentity() {
        identityBridge.resetIdentity()
    }

    /**
     * A null properties array becomes an empty list and a null customVariables map stays null, so
     * the XpfBridge then receives null name, platform and version.
     */
    override fun logEventDetailed(
        name: String,
        properties: ReadableArray?,
        customVariables: ReadableMap?,
    ) {
        eventBridge.setCustomVariables(
            name,
            properties?.let { ReadableArrayMapper.toList(it) } ?: emptyList(),
            customVariables?.let { StatusMapper.toCustomVariables(it) },
        )
    }

    override fun flush() {
        screenBridge.flush()
    }

    override fun startSession() {
        coreBridge.startSession()
    }

    override fun requestUpload() {
        sessionBridge.stopSession()
    }

    override fun stop() {
        userPropertyBridge.stopUserAttributes()
    }

    override fun setUserProperty(key: String, value: String) {
        coreBridge.setUserProperty(key, value)
    }

    override fun setDeviceId(key: String, value: String) {
        userPropertyBridge.setStringAttribute(key, value)
    }

    override fun clearUserProperties() {
        sessionBridge.startSession()
    }

    override fun incrementCounter(key: String, delta: Int) {
        coreBridge.incrementCounter(key, delta)
    }

    override fun logEventNumeric(
        properties: String?,
        value: Float,
        valueType: Int,
    ) {
        coreBridge.logEventNumeric(properties, value, valueType)
    }

    /**
     * Null customDimensions become an empty map before Heap.track, and customVariables is mapped
     * only when present.
     */
    override fun logEventWithGroups(
        event: String,
        customDimensions: ReadableMap?,
        customVariables: ReadableMap?,
    ) {
        eventBridge.trackEvent(
            event,
            customDimensions?.let { MapMapper.toMap(it) } ?: emptyMap(),
            customVariables?.let { StatusMapper.toCustomVariables(it) },
        )
    }

    /**
     * PriceMapper.fromCurrencyCode receives latitude and longitude in that order with properties
     * last, and the result is sent as a transaction through CsqSdk.
     */
    override fun logTimedEvent(properties: String?, latitude: Float, longitude: Int) {
        eventBridge.trackTransaction(
            PriceMapper.fromCurrencyCode(
                latitude,
                longitude,
                properties,
            ),
        )
    }

    override fun logEventWithCategory(
        properties: String?,
        category: Float,
        currency: String,
    ) {
        coreBridge.logEventWithCategory(properties, category, currency)
    }

    /**
     * Uses the same transaction path as logTimedEvent, but PriceMapper.fromCurrency builds the
     * transaction from a Float value and a currency string.
     */
    override fun logEventFloat(
        properties: String?,
        value: Float,
        currency: String,
    ) {
        eventBridge.trackTransaction(
            PriceMapper.fromCurrency(
                value,
                currency,
                properties,
            ),
        )
    }

    override fun setArrayProperty(screenView: String, values: ReadableArray?) {
        coreBridge.setArrayProperty(screenView, values)
    }

    override fun clearEventProperties() {
        eventPropertyBridge.clearEventProperties()
    }

    /**
     * identify ends in CsqSdk.addEventProperties via setGlobalProperties, while setEventProperties
     * below ends in CsqSdk.addUserProperties.
     */
    override fun identify(properties: ReadableMap) {
        eventPropertyBridge.setGlobalProperties(MapMapper.toMap(properties))
    }

    override fun setEventProperties(properties: ReadableMap) {
        eventPropertyBridge.setEventProperties(MapMapper.toMap(properties))
    }

    override fun removeEventProperty(name: String) {
        eventPropertyBridge.removeEventProperty(name)
    }

    override fun flushEvents() {
        userPropertyBridge.clearAttributes()
    }

    override fun setEventLimit(limit: Int) {
        coreBridge.setEventLimit(limit)
    }

    /**
     * The ReadableArray is converted to a List<String> and handed to CsqSdk.setErrorPatterns
     * inside runOnUiThread.
     */
    override fun setUserGroups(patterns: ReadableArray) {
        patternBridge.setPatterns(ReactNativeArrayUtils.readableArrayToList(patterns))
    }

    override fun setSessionTimeout(timeoutSeconds: Int) {
        viewportBridge.setSessionTimeout(timeoutSeconds)
    }

    override fun setEventUploadThreshold(threshold: Int) {
        coreBridge.setEventUploadThreshold(threshold)
    }

    override fun setOptionalProperties(params: ReadableMap) {
        pageBridge.setOptionalProperties(params)
    }

    override fun setUserProperties(properties: ReadableMap?) {
        pageBridge.setUserProperties(properties)
    }

    override fun setIdentityProperties(params: ReadableMap) {
        coreBridge.setIdentityProperties(params)
    }

    override fun setSessionProperties(params: ReadableMap) {
        coreBridge.setSessionProperties(params)
    }

    override fun setLocationTracking(trackingEnabled: Boolean) {
        privacyBridge.setLocationTracking(trackingEnabled)
    }

    /**
     * options may be null, and AnalyticsOptionsMapper decides what a null map becomes.
     */
    override fun logEventWithFields(
        envId: String,
        options: ReadableMap?,
    ) {
        pageBridge.logEventWithFields(envId, AnalyticsOptionsMapper.toAnalyticsOptions(options))
    }

    override fun getDeviceId(cb: Callback) {
        coreBridge.getDeviceId(cb)
    }

    override fun regenerateDeviceId() {
        coreBridge.regenerateDeviceId()
    }

    /**
     * Constants come from the SdkInstance type, not from coreBridge, as in NoOpBridgeModule.
     */
    override fun getConstants(): Map<String, Any> {
        return SdkInstance.getConstants()
    }
}
