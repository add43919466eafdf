/*
 * Implements LibraryInterface by forwarding each call to SDK-wide singletons. Session state comes
 * from NorlaVoGlobals and SdkInitializer, and replay events go through SdkConfig. Crash data goes
 * to CrashStore, attributes and API names to LocalStore, analytics to AnalyticsInitializer, and
 * log lines to RemoteLogger. Many methods first check that the needed singleton exists and return
 * null or false, or do nothing, when it does not, so calls made before SDK setup have no effect.
 * The class keeps no state of its own.
 */
package app.bridge

import analytics.AnalyticsComponents
import app.analytics.events.NetworkRequestMetricAction
import config.Configuration
import core.CoreModule
import crash.CrashStore
import library.LibraryInterface
import libraryevents.CrashReport
import libraryevents.NetworkEvent
import preferences.PreferencesKey
import remoteconfig.RemoteConfigFlag
import remotelog.RemoteLogger
import replay.SdkConfig
import replayevents.NetworkErrorEvent
import replayevents.ReplayErrorEvent
import app.replay.core.NorlaVoGlobals
import replaysink.ReplayEventSink
import sdkinit.AnalyticsInitializer
import sdkinit.SdkInitializer
import sdk.state.SdkStateManager
import store.LocalStore
import tracking.track
import trackinglog.logTrackingError
import app.webview4.StackTraces.isEnabled

/**
 * Bridges library calls to the SDK's session replay, crash, logging and tracking components.
 */
internal class CrashReporterBridge : LibraryInterface {

    /**
     * Returns the state manager's identity only once SdkInitializer has an instance; before that,
     * or while stateManagerInstance is null, the result is null.
     */
    override fun getCurrentSessionId(): String? = if (SdkInitializer.instance != null) {
        NorlaVoGlobals.stateManagerInstance?.identity
    } else {
        null
    }

    /**
     * Unlike getCurrentSessionId, this skips the SdkInitializer check and returns whatever
     * getStateManager yields.
     */
    override fun getCurrentSession(): SdkStateManager? = NorlaVoGlobals.getStateManager()

    /**
     * Builds one debug line that summarizes the request, then queues the NetworkErrorEvent on the
     * SdkConfig holder; without an SdkConfig instance the method returns before building anything.
     */
    override fun logNetworkEvent(networkEvent: NetworkEvent) {
        val sdkConfig = SdkConfig.instance ?: return
        val event = NetworkErrorEvent(networkEvent)
        val sb = StringBuilder().apply {
            // The first segment is method, URL and status code, for example "API Error Details -
            // GET <url> 500"; each appendSection call then adds its labelled section to the same
            // builder.
            append("API Error Details - ${event.networkEvent.requestMethod} ${event.networkEvent.url} ${event.networkEvent.statusCode}")

            NetworkErrorEvent.appendSection(
                ", Request Headers", this,
                event.networkEvent.requestHeaders, event.networkEvent.requestHeaderValues
            )

            NetworkErrorEvent.appendSection(
                ", Response Headers", this,
                event.networkEvent.responseHeaders, event.networkEvent.responseHeaderValues
            )

            NetworkErrorEvent.appendSection(
                ", Request Body Attributes", this,
                event.networkEvent.requestBodyAttributes, event.networkEvent.requestBodyValues
            )

            NetworkErrorEvent.appendSection(
                ", Response Body Attributes", this,
                event.networkEvent.responseBodyAttributes, event.networkEvent.responseBodyValues
            )

            // Request and response bodies and query parameters are never written out; only a
            // marker is appended when each is non-null.
            if (event.networkEvent.requestBody != null) append(", Request Body: (encrypted)")
            if (event.networkEvent.responseBody != null) append(", Response Body: (encrypted)")
            if (event.networkEvent.queryParameters != null) append(", Query Parameters (encrypted)")
        }
        event.logger.debug(sb.toString())
        // The same event object that was summarized in the log is the one queued.
        sdkConfig.holder.queue.add(event)
    }

    override fun recordCrash(crash: CrashReport) {
        // `with` on the nullable instance lets `this ?: return` leave the whole method when
        // SdkConfig is not set up, so the code after it runs only with a non-null config.
        with(SdkConfig.instance) {
            this ?: return
            // The replay event takes the crash timestamp plus the session number, screen number
            // and error source from the crash data; the sink is cast to ReplayEventSink, so a sink
            // of any other type throws ClassCastException.
            val event = ReplayErrorEvent(
                crash.timestamp(),
                crash.data.sessionNumber,
                crash.data.screenNumber,
                crash.data.context.errorSource
            )
            (this.sink as ReplayEventSink).submit(event)
        }
    }

    /**
     * Writes to LocalStore directly, with no check of SDK or session state.
     */
    override fun setCustomAttribute(name: String, value: Any) {
        LocalStore.instance.recordAttribute(name, value)
    }

    /**
     * True only when the current session is active, SdkInitializer has an instance and the state
     * manager reports the flag enabled; a null stateManagerInstance yields false through the `==
     * true` comparison.
     */
    override fun isFeatureEnabled(featureFlag: RemoteConfigFlag): Boolean {
        return if (NorlaVoGlobals.getStateManager().currentSession().isActive() &&
            SdkInitializer.instance != null
        ) {
            NorlaVoGlobals.stateManagerInstance?.isEnabled(featureFlag) == true
        } else {
            false
        }
    }

    /**
     * Persists only crash.data; recordCrash is a separate path that turns a crash into a replay
     * event instead.
     */
    override fun saveCrash(crash: CrashReport) {
        CrashStore.saveCrash(crash.data)
    }

    /**
     * Null when CoreModule has no instance.
     */
    override fun getConfiguration(): Configuration? = CoreModule.get()?.configuration

    /**
     * Gated like getCurrentSessionId: null until SdkInitializer has an instance or while no state
     * manager instance is set.
     */
    override fun getSampleRate(): Int? = if (SdkInitializer.instance != null) {
        NorlaVoGlobals.stateManagerInstance?.getNorlaVoRate()
    } else {
        null
    }

    /**
     * Wraps the network event in a NetworkRequestMetricAction and tracks it with the analytics
     * event source and SDK library info; nothing happens while analytics components are not
     * initialized.
     */
    override fun trackNetworkMetric(networkEvent: NetworkEvent) {
        AnalyticsInitializer.instance?.components?.let {
            try {
                track(
                    it.eventSource,
                    NetworkRequestMetricAction(
                        networkEvent
                    ),
                    sdk = it.sdkLibraryInfo
                )
            } catch (e: Throwable) {
                // Any Throwable from tracking is logged here and not rethrown, so a tracking
                // failure never reaches the caller.
                logTrackingError(
                    AnalyticsComponents.logger,
                    "Failed to track Network Metric event",
                    e
                )
            }
        }
    }

    /**
     * Exposes CrashStore's logs as an untyped list.
     */
    override fun getLogs(): List<*> = CrashStore.getLogs()

    override fun logMessage(
        logLevel: LibraryInterface.LogLevel,
        description: String,
        errorType: String,
        errorMessage: String,
        stacktrace: String,
        map: Map<*, *>?
    ) {
        // WARN forwards only the description and map, CRITICAL leaves out errorType and
        // errorMessage, and ERROR passes every field.
        when (logLevel) {
            LibraryInterface.LogLevel.WARN ->
                RemoteLogger.warn(
                    description,
                    map
                )

            LibraryInterface.LogLevel.ERROR -> RemoteLogger.error(
                description,
                errorType,
                errorMessage,
                stacktrace,
                map
            )

            LibraryInterface.LogLevel.CRITICAL -> RemoteLogger.critical(
                description,
                stacktrace,
                map
            )

            else -> Unit // Other log levels are not forwarded
        }
    }

    override fun recordApiName(apiName: String) {
        LocalStore.instance.recordApiName(apiName)
    }

    /**
     * False when CoreModule or its preferences store is missing, or when the key has no stored
     * value.
     */
    override fun isLocalLogVisualizerEnabled(): Boolean {
        return CoreModule.get()?.preferencesStore?.getBoolean(
            PreferencesKey.LOCAL_LOG_VISUALIZER_MODE,
            false
        ) ?: false
    }

    /**
     * Hands the raw crash bytes to CrashStore as received.
     */
    override fun sendCrashData(crashData: ByteArray) {
        CrashStore.sendCrashData(crashData)
    }
}
