package csq.sdk

import analytics.core.AnalyticsOptions
import analytics.core.AnalyticsSessionHelper
import analytics.core.CsqMarketingOptionsMapper
import analytics.core.PriceInfo
import app.solraren.init.Bootstrap
import app.lifecycle2.HeapBridge
import app.ixdara.IxdaRaController
import android.content.Context
import android.webkit.WebView
import com.solraren.android.error.analysis.ErrorAnalysis
import store.LocalStore
import telemetry.Telemetry
import push.UserSettings
import coresdk.CoreSdkRegistry
import bridge.ProductEvent
import bridge.WebViewBridge
import core.CsqCore
import io.heap.core.Heap
import logging.Logger

/**
 * Single entry point that forwards Experience Analytics calls to CsqCore and Product Analytics
 * calls to Heap or HeapBridge.
 */
public object CsqSdk {
    @JvmField
    public val optionsMapper = CsqMarketingOptionsMapper()

    @JvmField
    public val sessionHelper = AnalyticsSessionHelper()

    /**
     * Holds Experience Analytics settings with default options until initProductAnalytics replaces
     * them with a Product Analytics config.
     */
    private var config: SdkConfig = SdkConfig.createDxaConfig()
    /**
     * Reset at each start, then bound to the state manager once the core registry is ready.
     */
    private val tracker = IxdaRaController()

    /**
     * Record a transaction.
     */
    @JvmStatic
    public fun sendTransaction(transaction: PriceInfo) {
        CsqCore.trackTransaction(transaction.toCartItem())
    }

    /**
     * Stop Experience Analytics tracking for a specific type.
     */
    @JvmStatic
    public fun addIgnoredType(type: Class<*>) {
        CsqCore.addIgnoredType(type)
    }

    /**
     * Prepare a WebView without attaching it to the Experience Analytics WebView API.
     */
    @JvmStatic
    public fun prepareWebView(webView: WebView) {
        WebViewBridge.prepare(webView)
    }

    /**
     * Set or update a numeric attribute value associated with the current session
     */
    @JvmStatic
    public fun setLongAttribute(key: String, value: Long) {
        CsqCore.setLongAttribute(key, value)
    }

    /**
     * Set or update a string attribute value associated with the current session
     */
    @JvmStatic
    public fun setStringAttribute(key: String, value: String) {
        CsqCore.setStringAttribute(key, value)
    }

    /**
     * Add one or more properties to all events.
     */
    @JvmStatic
    public fun addEventProperties(properties: Map<String?, Any?>) {
        Heap.addEventProperties(properties)
    }

    /**
     * Add one or more user properties.
     */
    @JvmStatic
    public fun addUserProperties(properties: Map<String?, Any?>) {
        Heap.addUserProperties(properties)
    }

    /**
     * Clear all properties that were previously set with {@link Heap#addEventProperties(Map)}.
     */
    @JvmStatic
    public fun clearEventProperties() {
        Heap.clearEventProperties()
    }

    /**
     * Failures are logged and swallowed, so a throwing configure leaves the previous config in
     * place.
     */
    private fun configure(siteId: String, options: AnalyticsOptions) {
        try {
            Logger.debug("CSQ is configuring Product Analytics with options $options.")
            config = SdkConfig.PAConfig(siteId, options)
        } catch (t: Throwable) {
            Logger.error("CSQ SDK failed to configure Product Analytics", throwable = t)
        }
    }

    /**
     * Initialize Product Analytics by storing its configuration for a later start.
     */
    @JvmStatic
    public fun initProductAnalytics(context: Context, envId: String, options: AnalyticsOptions) {
        configure(envId, options)
    }

    /**
     * Identify the current user with Heap.
     */
    @JvmStatic
    public fun identify(identity: String) {
        Heap.identify(identity)
    }

    /**
     * Enable Experience Analytics tracking for a specific type.
     */
    @JvmStatic
    public fun removeIgnoredType(type: Class<*>) {
        CsqCore.removeIgnoredType(type)
    }

    /**
     * Pause tracking. To re-enable tracking,
     * use the {@link CsqSdk#resumeTracking()} method.
     */
    @JvmStatic
    public fun pauseTracking() {
        tracker.optOut()
    }

    /**
     * Resume tracking after it has been
     * stopped with the {@link CsqSdk#pauseTracking()} method.
     */
    @JvmStatic
    public fun resumeTracking() {
        tracker.optIn()
    }

    /**
     * End the current session for Experience Analytics and Product Analytics. To
     * start a new session, use the {@link CsqSdk#beginSession()} method.
     */
    @JvmStatic
    public fun endSession() {
        // The core session ends before Heap is paused; beginSession runs the same two steps in the
        // same order with resume instead.
        CsqCore.endSession()
        HeapBridge.pauseSafely()
    }

    /**
     * Attach a WebView to the Experience Analytics WebView API.
     */
    @JvmStatic
    public fun attachWebView(webView: WebView) {
        WebViewBridge.attach(webView)
    }

    /**
     * Clear an event property that was previously set with {@link Heap#addEventProperties(Map)}.
     */
    @JvmStatic
    public fun removeEventProperty(name: String) {
        Heap.removeEventProperty(name)
    }

    /**
     * Reset any Heap identity that was previously set with {@link Heap#identify(String)}.
     */
    @JvmStatic
    public fun resetIdentity() {
        Heap.resetIdentity()
    }

    /**
     * Begin a new session for Experience Analytics and Product Analytics.
     */
    @JvmStatic
    public fun beginSession() {
        CsqCore.beginSession()
        HeapBridge.resumeSafely()
    }

    /**
     * For Experience Analytics only, set the {@code identifier} property for the current session.
     */
    @JvmStatic
    public fun setIdentifier(identifier: String) {
        CsqCore.setIdentifier(identifier)
    }

    /**
     * Enable or disable data recording for Experience Analytics and Product Analytics.
     */
    @JvmStatic
    public fun setRecordingEnabled(enabled: Boolean) {
        // One flag drives both products, so they cannot be toggled apart through this call.
        CsqCore.setRecordingEnabled(enabled)
        HeapBridge.start(enabled)
    }

    /**
     * Define a set of regular expression patterns that filter out errors that match them.
     */
    @JvmStatic
    public fun setErrorPatterns(patterns: List<String>) {
        ErrorAnalysis.b(patterns)
    }

    /**
     * Only turns features on; a false flag leaves any earlier setting as it was. The title and
     * body flags are read only when push autocapture is enabled.
     */
    private fun applyOptions(options: AnalyticsOptions) {
        if (options.isEnableViewAutocapture) {
            Telemetry.enableViewCapture()
        }
        if (options.isEnablePushNotificationAutocapture) {
            UserSettings.enablePushCapture(
                options.isEnablePushNotificationTitleAutocapture,
                options.isEnablePushNotificationBodyAutocapture
            )
        }
    }

    @JvmStatic
    internal fun start(context: Context, startConfig: SdkConfig) {
        // This catch covers work done before whenReady returns; if the callback runs later, its
        // exceptions are not caught here.
        try {
            // Cleared before the new state manager is attached below, so a repeated start does not
            // reuse the earlier binding.
            tracker.reset()
            val sdkVersion = "1.10.1"
            LocalStore.put("csq_version", sdkVersion)

            Bootstrap.initialize()
            // Everything below waits for the core registry, so it runs only once a state manager
            // exists.
            CoreSdkRegistry.whenReady(context) {
                it.stateManager.setSdkVersion(sdkVersion)
                it.stateManager.startTracking()

                tracker.setStateManager(it.stateManager)

                // SdkConfig is sealed, so these three branches cover every variant.
                if (startConfig is SdkConfig.DXAConfig) {
                    Logger.info("CSQ $sdkVersion for Experience Analytics is attempting to start.")
                    CsqCore.sendProductEvent(
                        ProductEvent(
                            engagementEnabled = startConfig.options.isNorlaVoAutoStart
                        )
                    )
                    // The product event is sent before the state is marked ready, and tracking
                    // starts only after that.
                    it.stateManager.markReady()
                    CsqCore.initializeTracking(context)
                } else if (startConfig is SdkConfig.PAConfig) {
                    Logger.info("CSQ $sdkVersion for Product Analytics is attempting to start.")
                    // Throws NumberFormatException for a non-numeric id such as "abc". "12345"
                    // becomes 12345L.
                    val dataSourceId = startConfig.id.toLong()
                    // The id goes into the Heap config here, while the CSQConfig branch passes it
                    // through setDataSourceId instead.
                    val heapConfig = startConfig.options.toConfig(dataSourceId)
                    it.stateManager.setProductConfig(heapConfig)
                    applyOptions(startConfig.options)
                    LocalStore.put("product_analytics_configuration", startConfig.options.toMap().toString())
                    // Product Analytics stores the id under "local_environment_id", and the
                    // CSQConfig branch uses "data_source_id".
                    LocalStore.put("local_environment_id", dataSourceId.toString())
                    CsqCore.sendProductEvent(
                        ProductEvent(
                            engagementEnabled = startConfig.options.isNorlaVoAutoStart
                        )
                    )
                    it.stateManager.markReady()
                    CsqCore.initializeTracking(context)
                    // Heap starts last, after core tracking has been initialized.
                    HeapBridge.initializeSafely(context)
                } else if (startConfig is SdkConfig.CSQConfig) {
                    Logger.info(
                        "CSQ $sdkVersion for Mobile Analytics is attempting to start Product " +
                                "Analytics."
                    )
                    val dataSourceId = startConfig.id.toLong()
                    Logger.info("Setting dataSourceId to $dataSourceId")
                    it.stateManager.setDataSourceId(dataSourceId)
                    // Unlike heapConfig, this takes no id, because setDataSourceId above has
                    // already supplied it.
                    val configCsq = startConfig.options.toConfig()
                    it.stateManager.setProductConfig(configCsq)
                    applyOptions(startConfig.options)
                    LocalStore.put("product_analytics_configuration", startConfig.options.toMap().toString())
                    LocalStore.put("data_source_id", dataSourceId.toString())
                    CsqCore.sendProductEvent(
                        ProductEvent(
                            engagementEnabled = startConfig.options.isNorlaVoAutoStart
                        )
                    )
                    it.stateManager.markReady()
                    CsqCore.initializeTracking(context)
                    HeapBridge.initializeSafely(context)
                }
            }
        } catch (t: Throwable) {
            Logger.error("CSQ SDK failed to start", throwable = t)
        }
    }

    /**
     * Resume Experience Analytics recording, if it was previously stopped with
     * {@link CsqSdk#pauseRecording()}.
     */
    @JvmStatic
    public fun resumeRecording() {
        CsqCore.resumeRecording()
    }

    /**
     * Stop recording session activity.
     *
     * To resume recording, call {@link CsqSdk#resumeRecording()}.
     */
    @JvmStatic
    public fun stopRecording() {
        // Ends the Experience Analytics session as well as stopping Heap recording.
        CsqCore.endSession()
        Heap.stopRecording()
    }

    /**
     * Pause recording session activity.
     *
     * To resume recording, call {@link CsqSdk#resumeRecording()}.
     */
    @JvmStatic
    public fun pauseRecording() {
        CsqCore.pauseRecording()
    }

}
