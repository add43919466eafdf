/*
 * Coordinates the SDK's session state with capture sources, local storage and uploading: it
 * registers itself in `init` as an observer of the state manager, a consumer of tracked events and
 * the tracker's host. Public calls such as recording, identify, pageview and event tracking go to
 * the state manager or the event tracker. The state manager then calls back into the `on...`
 * methods, which hand work to two dispatchers: one for source and bridge callbacks and one for
 * storage writes. Snapshots of sources and bridges are taken before each dispatch. The atomic
 * flags `trackEventsEnabled` and `firstSessionPending` carry state between these callbacks.
 */
package app.lifecycle2

import android.net.Uri
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import app.analytics.convert.EventConverter
import converters.toOptionsProperties
import converters.toPageviewInfo
import converters.toSDKLibraryInfo
import converters.toSessionConfig
import converters.toSessionInfo
import app.core.BlockDispatcher
import core.toMillis
import core.toProtoValueMap
import datastore.DataUploaderService.UploaderFactory
import datastore.InfoBuilder.InfoBuilderProvider
import datastore.SdkOperations.SdkOperationsProvider
import datastore.SessionStore.SessionStoreProvider
import datastore.UploadCoordinator.UploadCoordinatorProvider
import datastore.UserStore.UserStoreProvider
import entitlements.EntitlementService.EntitlementServiceProvider
import analytics.events.EventTracker
import analytics.events.SdkHost
import events.toStructAndHandleTypeCheck
import heapjs.HeapJsSettingsStore
import app.interaction.InteractionEventCommitter
import interactionmodel.EventBuilder
import app.interaction.InteractionKind
import app.interaction.NotificationInteractionProperties
import io.heap.core.Options
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import io.heap.core.common.proto.TrackProtos.Message
import app.device.SdkLibraryInfo
import lifecycle.ActivityListenerRegistry
import lifecycle.ActivityListenerRegistry.ActivityListener
import lifecycle.AppVisibility
import lifecycle.AppVisibility.AppVisibilityState
import logging.Logger
import options.PruningOption
import pageviews.LibraryInfoHolder
import pageviews.PageviewProperties
import pageviews.PageviewResult
import pageviewtracking.TrackingRegistry
import pageviewtracking.findPageview
import pageviewtracking.toSDKRuntimePlatform
import registry.CoreSdkRegistry
import resources.ResourceLookupService.ResourceLookupServiceProvider
import sdk.Activity
import sdk.AppStateListener
import sdk.SdkListener
import sessions.SessionIdListener
import sessions.SessionListenerSource
import analytics.model.AutocapturedScreenViewProperties
import sessionstate.PageviewRequest
import analytics.model.ScreenView
import sessionstate.SdkState
import sessionstate.SdkState.PaStatus
import sessionstate.SdkState.SessionStateService
import sessionstate.SdkState.StateChange
import settings.SettingsHolder
import app.sources.SourceRegistry
import sdk.state.SdkStateManager
import sdk.state.StateListener
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Connects the SDK state manager with the registered sources, the event tracker,
 * local persistence and the upload coordinator.
 */
class SdkCoordinator(
    dataStorePruneServiceProvider: SessionStoreProvider,
    dataStoreSdkOperationsProvider: SdkOperationsProvider,
    dataStoreUploaderOperationsProvider: UserStoreProvider,
    infoBuilderProvider: InfoBuilderProvider,
    private val dataUploaderServiceProvider: UploaderFactory,
    uploadCoordinatorServiceProvider: UploadCoordinatorProvider,
    private val sourceCallbacksExecutor: BlockDispatcher = BlockDispatcher(),
    private val persistenceExecutor: BlockDispatcher = BlockDispatcher(),
    entitlementServiceProvider: EntitlementServiceProvider,
    private val resourceLookupServiceProvider: ResourceLookupServiceProvider,
) : SdkListener, SessionListenerSource, StateListener, EventTracker.EventConsumer, SdkHost {

    /**
     * Each provider is invoked only on first access, so constructing the coordinator creates no
     * storage, entitlement or upload services; Kotlin's default `lazy` also makes every service
     * here a single instance for the coordinator's lifetime.
     */
    private val pruneService by lazy {
        dataStorePruneServiceProvider()
    }
    private val sdkOperations by lazy {
        dataStoreSdkOperationsProvider()
    }
    private val uploaderOperations by lazy {
        dataStoreUploaderOperationsProvider()
    }
    private val entitlementService by lazy {
        entitlementServiceProvider()
    }
    private val infoBuilder by lazy {
        infoBuilderProvider()
    }
    private val uploadCoordinator by lazy {
        uploadCoordinatorServiceProvider()
    }
    /**
     * The state manager comes from a process-wide provider, so every coordinator reads and changes
     * the same session state and its callbacks can come from work started elsewhere.
     */
    val stateManager: SdkStateManager by lazy {
        SessionStateManagerProvider.getInstance()
    }
    /**
     * The tracker is also obtained from a process-wide provider; `init` registers this object with
     * it both as the consumer that receives `onEventTracked` and as the recorded source.
     */
    val dataUploader: EventTracker by lazy {
        EventTrackerProvider.getInstance()
    }
    /**
     * The source registry runs source callbacks on the same dispatcher the coordinator uses for
     * its own source tasks, so those callbacks and the coordinator's tasks share one dispatcher.
     */
    val sessionManager: SourceRegistry by lazy {
        SourceRegistry(sourceCallbacksExecutor)
    }
    /**
     * Session extensions requested through this listener reach `extendSession` without a
     * timestamp, so the current time is used as the reference point.
     */
    private val sessionIdListener = object : SessionIdListener {
        override fun onExtendSession(sessionId: String, preferredExpirationDate: Date) {
            extendSession(sessionId, preferredExpirationDate)
        }
    }
    /**
     * Holds every pageview result returned by `trackPageview`; `trackPageviewAsync` looks requests
     * up here, so a pageview that was never recorded cannot be refreshed.
     */
    private val trackingRegistry = TrackingRegistry()
    /**
     * The sources, bridges and time are read on the thread that reports the change. The dispatched
     * task therefore sees the registry and moment of the visibility change, not those of when the
     * dispatcher runs it.
     */
    private val appStateListener = object : AppStateListener {
        override fun onAppStateChanged(state: AppVisibilityState) {
            val now = Date()
            val sources = sessionManager.getSourcesByName().values.toList()
            val bridges = sessionManager.getBridges()
            when (state) {
                AppVisibilityState.VISIBILITY_STATE_APP_FOREGROUND -> {
                    sourceCallbacksExecutor.dispatch(ForegroundDispatch(sources, bridges, now))
                }
                AppVisibilityState.VISIBILITY_STATE_APP_BACKGROUND -> {
                    sourceCallbacksExecutor.dispatch(BackgroundDispatch(sources, bridges, now))
                }
                else -> {
                    Logger.debug(message = "SDK encountered an unknown app state.")
                }
            }
        }
    }
    /**
     * Like the visibility listener, it captures sources, bridges and the current time before
     * dispatching, so each activity change is reported with its own snapshot.
     */
    private val activityListener = object : ActivityListener {
        override fun onActivityChanged(activity: Activity) {
            val sources = sessionManager.getSourcesByName().values.toList()
            val bridges = sessionManager.getBridges()
            val now = Date()
            sourceCallbacksExecutor.dispatch(ActivityForegroundDispatch(sources, bridges, activity, now))
        }
    }

    /**
     * Starts true and is cleared by the first `getAndSet` in `onSessionStarted`, so the
     * version-change check runs at most once per coordinator instance.
     */
    private var firstSessionPending = AtomicBoolean(true)
    /**
     * Starts false, so `onEventTracked` drops converted events until `applyUploadFlag` sees an
     * upload-state change that enables uploading.
     */
    private var trackEventsEnabled = AtomicBoolean(false)

    /**
     * Registration happens during construction, so state and event callbacks can arrive as soon as
     * the state manager or tracker next report something.
     */
    init {
        stateManager.addObserver(this)
        dataUploader.addConsumer(this)
        dataUploader.recordSource(this)
    }

    override fun getSessionListener(): SessionIdListener {
        return sessionIdListener
    }

    /**
     * Configures and starts the upload coordinator while the SDK is tracking.
     */
    private fun syncTrackingState() {
        // Uploading starts only when the session's status is TRACKING and a local config exists;
        // otherwise the call has no effect. The interval is set before `startUploading`, and every
        // call builds a new uploader from the factory with the lazily created info builder.
        if (stateManager.getSession().getPaStatus() == PaStatus.TRACKING) {
            stateManager.getLocalPaConfig()
                ?.let { config ->
                    uploadCoordinator.updateUploadInterval(config.uploader.interval)
                    uploadCoordinator.startUploading(
                        config.environmentId.toString(),
                        dataUploaderServiceProvider.create(infoBuilder),
                        uploaderOperations,
                        stateManager,
                    )
                }
        }
    }

    fun extendSession(sessionId: String, preferredExpirationDate: Date, timestamp: Date = Date()) {
        // A session ID that is not a decimal number, for example "abc", gives null and leads to
        // the error log below; the state manager is not called.
        sessionId.toLongOrNull()
            ?.let { id ->
                val updatedState =
                    stateManager.extendSession(id, preferredExpirationDate.time, timestamp.time)
                // If the update returns no state, or that state has no user, environment session
                // or pageview, the method logs and returns without reporting an extension.
                val pageview = updatedState?.getSdkUser()?.getSession()?.pageview
                    ?: run {
                        Logger.debug(
                            message =
                                "extendSession: Could not extend session $sessionId as no active session was found after the update.",
                        )
                        return
                    }

                // The state manager may have switched to another session, so the returned
                // pageview's ID is compared as a string with the requested one; only a match is
                // reported as extended.
                if (pageview.sessionId.toString() == sessionId) {
                    val expirationDateMillis = pageview.expirationDate
                    val expirationDate = Date(expirationDateMillis)
                    // Example: an expiration 1,800,000 ms after the reference timestamp gives
                    // 1,800,000 / 60000.0 = 30.0 minutes; the division by a Double keeps fractions
                    // such as 0.5.
                    val minutesFromCreationTime = (expirationDateMillis - timestamp.time) / 60000.0
                    Logger.debug(
                        message =
                            "extendSession: Session $sessionId extended to $expirationDate, " +
                                "$minutesFromCreationTime minutes from now.",
                    )
                } else {
                    Logger.debug(
                        message =
                            "extendSession: Session $sessionId was not extended because the current session " +
                                "ID is now ${pageview.sessionId}.",
                    )
                }
            } ?: run {
            Logger.error(
                message =
                    "extendSpecificSession: The provided session ID '$sessionId' is not a " +
                        "valid number and cannot be processed.",
            )
        }
    }

    /**
     * Reads the session for a given moment instead of the current one; `getSessionIdAt` and
     * `addHeapJsSettings` both depend on this point-in-time lookup.
     */
    private fun getSessionAt(timestamp: Date) = stateManager.fetchSession(timestamp.time)

    /**
     * The flag changes only when the change reports that upload state moved. Otherwise it keeps
     * its previous value, so repeated saves with unchanged upload settings do not toggle event
     * persistence.
     */
    private fun applyUploadFlag(change: StateChange) {
        if (hasUploadStateChanged(change)) {
            trackEventsEnabled.set(isUploadEnabled(change.current))
        }
    }

    override fun onTrackingStarted(
        stateManager: SdkStateManager,
        services: List<SessionStateService>,
        change: StateChange,
    ) {
        // The default handling runs first, before any of the coordinator's own dispatches for this
        // change.
        super.onTrackingStarted(stateManager, services, change)
        val session = change.current
        val sdkUser = session.getSdkUser()
        val paEnvironmentSession = sdkUser?.getSession()
        val pa = stateManager.getLocalPaConfig()
        // A user, its environment session and a local config are all required; if any is missing
        // nothing is written or dispatched and only an info line is logged.
        if (sdkUser != null && paEnvironmentSession != null && pa != null) {
            // The user record is written on the persistence dispatcher with the change's
            // timestamp; an empty or null identity is stored as null.
            persistenceExecutor.dispatch {
                sdkOperations.insertOrUpdateUser(
                    paEnvironmentSession.environmentId.toString(),
                    sdkUser.userId.toString(),
                    sdkUser.identity.takeUnless { it.isNullOrEmpty() },
                    Date(change.timestamp),
                )
            }
            // Source start-up, pruning and upload scheduling happen only when PA is among the
            // services that just started tracking.
            if (services.contains(SessionStateService.PA)) {
                val activeActivity = ActivityListenerRegistry.currentActivity()
                val isAppVisible = AppVisibility.isAppVisible()
                // `toMap` and `toList` copy the registry's contents, so later registrations or
                // removals do not change what the dispatched task sees.
                val sourcesSnapshot = sessionManager.getSourcesByName().toMap()
                val bridgesSnapshot = sessionManager.getBridges().toList()
                sourceCallbacksExecutor.dispatch(
                    StartRecordingTask(
                        sourcesSnapshot,
                        bridgesSnapshot,
                        pa,
                        change,
                        isAppVisible,
                        activeActivity,
                    ),
                )
                // Data older than the configured look-back window (in days) is pruned.
                persistenceExecutor.dispatch {
                    // Example: a timestamp T with a 6-day window gives 6 * -86400 = -518,400
                    // seconds, times 1000 = -518,400,000 ms, so the cutoff is T minus 518,400,000
                    // ms.
                    pruneService.deleteExpiredData(
                        paEnvironmentSession.environmentId.toString(),
                        sdkUser.userId.toString(),
                        session.getSdkUser()?.getSession()?.pageview?.sessionId.toString(),
                        Date(change.timestamp + pa.pruning.lookBackWindowDays * -86400 * 1000L),
                        Date(change.timestamp + pa.pruning.lookBackWindowDays * -86400 * 1000L),
                    )
                }
                // The interval is set from the new config here, and `syncTrackingState` then
                // repeats it and starts uploading if the status is TRACKING.
                uploadCoordinator.updateUploadInterval(pa.uploader.interval)
                syncTrackingState()
            }
        } else {
            Logger.info(message = "onTrackingStarted: config, or environment null aborting.")
        }
    }

    override fun onSaved(
        stateManager: SdkStateManager,
        change: StateChange,
    ) {
        // Unlike `onTrackingStarted`, this reads the PA config from the saved state itself and
        // compares it with the previous state's config.
        super.onSaved(stateManager, change)
        val pa = change.current.getPaConfig()
        val sdkUser = change.current.getSdkUser()
        val paEnvironmentSession = sdkUser?.getSession()
        val previousSdkUser = change.previous.getSdkUser()
        val prevEnvironment = previousSdkUser?.getSession()
        // The upload flag is updated before the storage write is queued, so events reported after
        // this call already follow the saved state's upload setting.
        applyUploadFlag(change)
        if (pa != null && sdkUser != null && paEnvironmentSession != null) {
            persistenceExecutor.dispatch {
                sdkOperations.insertOrUpdateUser(
                    paEnvironmentSession.environmentId.toString(),
                    sdkUser.userId.toString(),
                    sdkUser.identity.takeUnless { it.isNullOrEmpty() },
                    Date(change.timestamp),
                )
            }
            val previousPa = change.previous.getPaConfig()
            // The check is true when the environment ID changed or the config differs by equality.
            // If the previous state had no environment session, the left side is null, which never
            // equals a present ID, so the first save with a session always notifies sources.
            if (prevEnvironment?.environmentId != paEnvironmentSession.environmentId || pa != previousPa) {
                val activeActivity = ActivityListenerRegistry.currentActivity()
                val isAppVisible = AppVisibility.isAppVisible()
                val sourcesSnapshot = sessionManager.getSourcesByName().toMap()
                val bridgesSnapshot = sessionManager.getBridges().toList()
                sourceCallbacksExecutor.dispatch(
                    EnvironmentChangedTask(
                        sourcesSnapshot,
                        bridgesSnapshot,
                        pa,
                        change,
                        isAppVisible,
                        activeActivity,
                    ),
                )
            }
        }
    }

    override fun onUserCreated(
        stateManager: SdkStateManager,
        change: StateChange,
    ) {
        // Only the user record is written here; sources, pruning and uploading are left to the
        // other callbacks.
        super.onUserCreated(stateManager, change)
        val sdkUser = change.current.getSdkUser()
        val paEnvironmentSession = sdkUser?.getSession()
        // Both the user and its environment session must exist; a null config is never checked
        // here despite the log text.
        if (sdkUser != null && paEnvironmentSession != null) {
            persistenceExecutor.dispatch {
                sdkOperations.insertOrUpdateUser(
                    paEnvironmentSession.environmentId.toString(),
                    sdkUser.userId.toString(),
                    sdkUser.identity.takeUnless { it.isNullOrEmpty() },
                    Date(change.timestamp),
                )
            }
        } else {
            Logger.info(message = "onUserCreated: config, or session null aborting.")
        }
    }

    /**
     * Delegates to the source registry and returns only its `publicPageview`; a null build result
     * gives null.
     */
    override suspend fun buildPageview(
        libraryInfo: SdkLibraryInfo?,
        state: SdkState?,
        date: Date?,
    ): Any? =
        sessionManager.buildPageview(libraryInfo, state, date)?.publicPageview

    override fun onIdentitySet(
        stateManager: SdkStateManager,
        change: StateChange,
    ) {
        super.onIdentitySet(stateManager, change)
        val state = change.current
        val sdkUser = state.getSdkUser()
        val paEnvironmentSession = sdkUser?.getSession()
        if (sdkUser != null && paEnvironmentSession != null) {
            // The identity task runs on the persistence dispatcher. The settings store is synced
            // right away on the calling thread with the change's time, so this sync does not wait
            // for that write.
            persistenceExecutor.dispatch(IdentitySetTask(sdkUser, this, paEnvironmentSession))
            HeapJsSettingsStore.syncSession(state, Date(change.timestamp))
        } else {
            Logger.info(message = "onIdentitySet: config, or session null aborting.")
        }
    }

    override fun onServicesAttached(
        stateManager: SdkStateManager,
        services: List<SessionStateService>,
        change: StateChange,
    ) {
        super.onServicesAttached(stateManager, services, change)
        // Attaching services can change whether uploads are enabled, so the event flag is
        // refreshed from the change.
        applyUploadFlag(change)
    }

    override fun onServicesUpdated(
        stateManager: SdkStateManager,
        services: List<SessionStateService>,
        change: StateChange,
    ) {
        super.onServicesUpdated(stateManager, services, change)
        // Same refresh as for attached services, for changes to services that were already
        // attached.
        applyUploadFlag(change)
    }

    override fun startTrackingNow(timestamp: Date) {
        // PA is added with the base library version as the reporting version; the tracking status
        // is read right after, so it reflects this addition.
        stateManager.addService(SessionStateService.PA, infoBuilder.getBaseLibraryInfo().version, timestamp.time)
        if (stateManager.getSession().getPaStatus() == PaStatus.TRACKING) {
            // Identifier refreshes run on the source dispatcher and read the config when the task
            // runs. Each identifier is refreshed only when its config flag enables it.
            sourceCallbacksExecutor.dispatch {
                stateManager.getLocalPaConfig()
                    ?.let { config ->
                        if (config.identifiers.advertisingIdEnabled) {
                            infoBuilder.refreshAdvertisingId()
                        }
                        if (config.identifiers.vendorIdEnabled) {
                            infoBuilder.refreshVendorId()
                        }
                    }
            }
        }
        syncTrackingState()
        // Visibility and activity listeners are registered after uploading is set up; `deleteUser`
        // unregisters the same two listeners.
        AppVisibility.addListener(appStateListener)
        ActivityListenerRegistry.addListener(activityListener)
    }

    override suspend fun trackPageviewAsync(
        request: PageviewRequest?,
        libraryInfo: SdkLibraryInfo?,
        state: SdkState?,
        date: Date?,
    ): Any? {
        // Returns null when the registry holds no pageview for the request, which includes
        // requests never returned by `trackPageview`.
        val source = trackingRegistry.findPageview(request)
            ?: return null
        return sessionManager.refreshPageview(source, state, date)?.publicPageview
    }

    override fun deleteUser(
        delete: Boolean,
        timestamp: Date,
    ) {
        // PA is removed before any deletion. This triggers `onServicesRemoved` and its reporter
        // task even when `delete` is false.
        stateManager.removeService(SessionStateService.PA, timestamp.time)

        if (delete) {
            // The state manager decides whether deletion is allowed; a false result is only logged
            // and the method still goes on to unregister the listeners.
            if (stateManager.deleteUser(timestamp.time)) {
                Logger.info(message = "The user was deleted.")
            } else {
                Logger.info(message = "The user could not be deleted because Solraren is running.")
            }
        }
        // The listeners are unregistered whether or not the user was deleted, so visibility and
        // activity changes are no longer sent to sources.
        AppVisibility.removeListener(appStateListener)
        ActivityListenerRegistry.removeListener(activityListener)
    }

    override fun attachRuntimeBridge(
        bridge: RuntimeBridge,
        timestamp: Date,
    ) = sessionManager.attachRuntimeBridge(
        bridge,
        timestamp,
        stateManager,
    )

    /**
     * The pageview may be null; its runtime platform and the source's library info are converted
     * before the event reaches the tracker.
     */
    override fun trackCustomEvent(
        event: String,
        properties: Map<String, Any?>,
        timestamp: Date,
        sourceInfo: LibraryInfoHolder?,
        pageview: PageviewResult?,
    ) = dataUploader.track(
        event,
        properties,
        pageview.toSDKRuntimePlatform(),
        sourceInfo?.libraryInfo?.toSDKLibraryInfo(),
        timestamp,
    )

    override fun setSourceActive(source: Source, isActive: Boolean, timestamp: Date) = sessionManager.setSourceActive(
        source,
        isActive,
        timestamp,
        stateManager,
    )

    override fun attachBridge(bridge: RuntimeBridge) = sessionManager.releaseBridge(
        bridge,
        stateManager,
    )

    override fun startRecordingAndTrack(
        envId: String,
        options: Options,
        timestamp: Date,
    ) {
        // Validation uses the trimmed ID. Example: " 123 " becomes 123 and passes, while "", "0",
        // "-5" and "abc" all stop recording with a log line.
        val envIdTrimmed = envId.trim()
        val envIdLong = envIdTrimmed.toLongOrNull()
        if (envIdTrimmed.isEmpty() || envIdLong == null || envIdLong <= 0) {
            Logger.info(
                message =
                    "Heap.startRecording was called with an invalid environment ID. " +
                        "Recording will not proceed.",
            )
            return
        }
        // Entitlement checks run on the trimmed ID before the options become a session config, so
        // options the environment is not entitled to are reset before recording starts.
        stateManager.startRecording(
            applyEntitlementOptions(envIdTrimmed, options).toSessionConfig(envIdLong),
            timestamp.time,
        )
        // From here on the steps match `startTrackingNow`: add PA, refresh enabled identifiers,
        // sync uploading and register listeners.
        stateManager.addService(SessionStateService.PA, infoBuilder.getBaseLibraryInfo().version, timestamp.time)
        if (stateManager.getSession().getPaStatus() == PaStatus.TRACKING) {
            sourceCallbacksExecutor.dispatch {
                stateManager.getLocalPaConfig()
                    ?.let { config ->
                        if (config.identifiers.advertisingIdEnabled) {
                            infoBuilder.refreshAdvertisingId()
                        }
                        if (config.identifiers.vendorIdEnabled) {
                            infoBuilder.refreshVendorId()
                        }
                    }
            }
        }
        syncTrackingState()
        AppVisibility.addListener(appStateListener)
        ActivityListenerRegistry.addListener(activityListener)
    }

    override fun startRecording(
        environmentId: String,
        options: Options,
        timestamp: Date,
    ) {
        // Same ID validation as `startRecordingAndTrack`. This variant adds no PA service and
        // registers no listeners; it only starts recording and syncs uploading.
        val envIdTrimmed = environmentId.trim()
        val envIdLong = envIdTrimmed.toLongOrNull()
        if (envIdTrimmed.isEmpty() || envIdLong == null || envIdLong <= 0) {
            Logger.info(
                message =
                    "Heap.startRecording was called with an invalid environment ID. " +
                        "Recording will not proceed.",
            )
            return
        }
        stateManager.startRecording(
            applyEntitlementOptions(environmentId, options).toSessionConfig(envIdLong),
            timestamp.time,
        )
        syncTrackingState()
    }

    /**
     * Forwards the timestamp in milliseconds to the state manager.
     */
    override fun touchSession(timestamp: Date) = stateManager.touchSession(
        timestamp.time,
    )

    override fun trackEvent(
        interaction: InteractionKind?,
        callbackName: String?,
        nodes: List<Any>,
        targetText: String?,
        timestamp: Date,
        sourceInfo: LibraryInfoHolder?,
        pageview: PageviewResult?,
        additionalNodes: List<Any>?,
        sourceProperties: Map<String, Any?>,
        customProperties: Map<String, Any?>,
        screenName: String?,
    ) {
        checkCustomProperties(customProperties)
        // If the tracker creates no event, the method returns before any builder setter or commit,
        // so nothing is recorded.
        val eventBuilder = createEventBuilder(
            timestamp,
            sourceInfo,
            pageview,
        )
            ?: return

        eventBuilder.setInteraction(interaction)
        eventBuilder.setCallbackName(callbackName)
        eventBuilder.setNodes(nodes)
        eventBuilder.setTargetText(targetText)
        eventBuilder.setAdditionalNodes(additionalNodes)
        // Source properties are converted to a struct with type checks before they are set, while
        // nodes and text are passed through unchanged.
        eventBuilder.setSourceProperties(sourceProperties.toStructAndHandleTypeCheck())
        eventBuilder.setScreenName(screenName)
        // Commit is the last step, so all fields set above are present on the committed event.
        eventBuilder.commit()
    }

    override fun trackNotificationInteraction(
        properties: NotificationInteractionProperties,
        timestamp: Date,
        sourceInfo: LibraryInfoHolder?,
    ) {
        // Notification interactions skip the event builder and are committed straight through the
        // tracker.
        InteractionEventCommitter.trackNotificationInteraction(dataUploader, properties, timestamp, sourceInfo)
    }

    override fun onServicesRemoved(
        stateManager: SdkStateManager,
        services: List<SessionStateService>,
        change: StateChange,
    ) {
        super.onServicesRemoved(stateManager, services, change)
        // Only removal of the PA service notifies sources; removing other services only runs the
        // default handling.
        if (services.contains(SessionStateService.PA)) {
            val sourcesSnapshot = sessionManager.getSourcesByName().toMap()
            val bridgesSnapshot = sessionManager.getBridges().toList()
            sourceCallbacksExecutor.dispatch(
                SessionReporterTask(
                    sourcesSnapshot,
                    bridgesSnapshot,
                ),
            )
        }
    }

    /**
     * Forwards to the state manager with the timestamp in milliseconds.
     */
    override fun stopSession(timestamp: Date) = stateManager.stopSession(timestamp.time)

    override fun identify(
        identity: String,
        timestamp: Date,
    ) {
        // Only the empty string is rejected; a string of spaces is not empty and is passed on as
        // the identity.
        if (identity.isEmpty()) {
            Logger.info(
                message = "Heap.identify was called with an empty string and the identity will not be set.",
            )
            return
        }
        stateManager.identify(
            identity,
            timestamp.time,
        )
    }

    /**
     * Pausing is handled entirely by the state manager; no listener or uploader is touched here.
     */
    override fun pauseRecording(timestamp: Date) {
        stateManager.pauseRecording(timestamp.time)
    }

    override fun removeUserProperty(
        name: String,
    ) = sessionManager.removeSource(
        name,
        stateManager,
    )

    /**
     * Visibility changes go through the shared committer with the tracker, pageview and extra
     * nodes.
     */
    override fun trackVisibilityChange(
        invisibleToVisibleComponents: List<Any>,
        visibleToInvisibleComponents: List<Any>,
        timestamp: Date,
        sourceInfo: LibraryInfoHolder?,
        pageview: PageviewResult?,
        additionalNodes: List<Any>?,
    ) {
        InteractionEventCommitter.trackVisibilityChange(
            dataUploader,
            invisibleToVisibleComponents,
            visibleToInvisibleComponents,
            pageview,
            timestamp,
            sourceInfo,
            additionalNodes,
        )
    }

    /**
     * Unlike `getSessionId`, this reads the session stored for the given moment and does no expiry
     * check; a missing state, user, session, pageview or converted info gives null.
     */
    override fun getSessionIdAt(timestamp: Date): String? =
        getSessionAt(timestamp)
            ?.getSdkUser()
            ?.getSession()
            ?.pageview
            ?.let { pageview ->
                pageview.toSessionInfo()?.id
            }

    /**
     * Resuming is handled entirely by the state manager.
     */
    override fun resumeRecording(timestamp: Date) {
        stateManager.resumeRecording(timestamp.time)
    }

    /**
     * Returns the identity set on the current user, or `null` if none is set.
     */
    override val currentUserId: String?
        get() = stateManager.getSession().getSdkUser()?.identity.takeUnless { it.isNullOrEmpty() }

    /**
     * Returns the current environment id as a string.
     */
    override val sessionIdentity: String?
        get() =
            stateManager.getSession().getSdkUser()
                ?.getSession()
                ?.environmentId
                ?.toString()

    /**
     * Returns the current user id as a string.
     */
    override val currentSessionId: String?
        get() = stateManager.getSession().getSdkUser()?.userId?.toString()

    /**
     * Forwards the name and the timestamp in milliseconds to the state manager.
     */
    override fun trackUserEvent(
        name: String,
        timestamp: Date,
    ) = stateManager.trackUserEvent(name, timestamp.time)

    override fun addUserProperties(
        properties: Map<String, Any?>,
        timestamp: Date,
    ) {
        // The current session's user and environment are read now, so the task writes under the
        // user active at call time even if the session changes before it runs.
        val sdkUser = stateManager.getSession().getSdkUser()
        val pa = sdkUser?.getSession()
        if (sdkUser != null && pa != null) {
            // Properties are converted with type checks on the calling thread; only the converted
            // struct is handed to the persistence dispatcher.
            val userProperties = properties.toStructAndHandleTypeCheck()
            persistenceExecutor.dispatch(
                UserPropertiesTask(
                    userProperties = userProperties,
                    sdkHost = this,
                    paEnvironmentSession = pa,
                    sdkUser = sdkUser,
                ),
            )
        } else {
            Logger.info(message = "No active user or environment. User properties will not be added.")
        }
    }

    /**
     * Properties go through the same type-checked struct conversion and then into a proto value
     * map before the state manager stores them.
     */
    override fun addSessionProperties(properties: Map<String, Any?>, timestamp: Date) = stateManager.addSessionProperties(
        properties.toStructAndHandleTypeCheck().toProtoValueMap(),
        timestamp.time,
    )

    override fun addHeapJsSettings(heapJsSettings: SettingsHolder, timestamp: Date) {
        // The session is looked up at the settings' timestamp; when none exists, the settings are
        // dropped with a debug log.
        val session = getSessionAt(timestamp)
        if (session == null) {
            Logger.debug(
                message =
                    "addHeapJsSettings: " +
                        "Could not fetch session," +
                        "heapjs Settings will not be added.",
            )
        } else {
            HeapJsSettingsStore.addSettings(heapJsSettings, session, timestamp)
        }
    }

    /**
     * Reads the current session rather than the one at `timestamp`, then hides it if it has
     * already expired.
     */
    override fun getSessionId(timestamp: Date): String? {
        val pageview =
            stateManager.getSession().getSdkUser()
                ?.getSession()
                ?.pageview
                ?: run {
                    Logger.info(
                        message = "Heap.getSessionId was called and a session was not found and will return null.",
                    )
                    return null
                }
        val sessionExpirationDate = pageview.expirationDate
        val sessionId = pageview.toSessionInfo().id
        Logger.info(message = "sessionExpirationDate is: $sessionExpirationDate")
        // Expiry is strict: with expiration 1000 and timestamp 1001 the result is null, but with
        // both equal to 1000 the ID is returned.
        return if (sessionExpirationDate < timestamp.time) {
            Logger.info(
                message =
                    "Heap.getSessionId was called after the session expired and will return null. " +
                        "To get a valid session in this scenario, use fetchSessionId instead.",
            )
            null
        } else {
            sessionId
        }
    }

    override fun trackPageview(
        properties: PageviewProperties,
        timestamp: Date,
        sourceInfo: LibraryInfoHolder?,
        runtimeBridge: RuntimeBridge?,
        userInfo: Any?,
    ): PageviewResult? {
        val infoToUse = sourceInfo?.libraryInfo
        // Dimensions and measurements go through the same type-checked conversion as other
        // property maps, ending as proto value maps.
        val dimensions = properties.dimensions.toStructAndHandleTypeCheck().toProtoValueMap()
        val measurements = properties.measurements.toStructAndHandleTypeCheck().toProtoValueMap()
        val view = PageviewRequest(
            ScreenView.AutocapturedScreenView(
                AutocapturedScreenViewProperties(
                    pageTitle = properties.pageTitle,
                    pagePath = properties.pagePath,
                    referrer = properties.referrer
                        ?.toString()
                        ?.let { Uri.parse(it) },
                    libraryInfo = infoToUse?.toSDKLibraryInfo(),
                    dimensions = dimensions,
                    measurements = measurements,
                ),
            ),
        )
        // The request itself is read again below for the user, session and pageview, after the
        // state manager has handled it.
        val viewResult = stateManager.trackPageview(view, timestamp.time)

        val sessionId = view.getSdkUser()?.getSession()?.pageview?.toSessionInfo()
        val pageview = view.getPageview()?.let { screenViewResult ->
            screenViewResult.toPageviewInfo()
        }
        // Any failed step, whether a false result, no session info or no pageview info, returns
        // null before recording. The log names the source library when the source info has a name.
        val pageviewResult = if (!viewResult || sessionId == null || pageview == null) {
            if (sourceInfo?.name.isNullOrEmpty()) {
                Logger.info(message = "Heap.trackPageview was called before Heap.startRecording and will not be recorded.")
            } else {
                Logger.info(
                    message =
                        "Heap.trackPageview was called before Heap.startRecording and will not be recorded. " +
                            "It is possible that the (${sourceInfo?.name}) library was not properly configured.",
                )
            }
            return null
        } else {
            PageviewResult(
                session = sessionId,
                pageview = pageview,
                infoToUse = infoToUse,
                runtimeBridge = runtimeBridge,
                autocaptureAutopropertiesContext = userInfo,
                pageviewProperties = properties,
                screenView = view,
            )
        }
        // Only successful results are recorded, which is what lets `trackPageviewAsync` find them
        // later.
        trackingRegistry.record(pageviewResult)
        Logger.info(message = "Tracked pageview from ${sourceInfo?.name ?: "source"}.")
        Logger.debug(message = "Pageview = $pageviewResult")
        return pageviewResult
    }

    /**
     * Creates an [EventBuilder] for an event at [timestamp], or returns null if the tracker creates no event.
     */
    fun createEventBuilder(
        timestamp: Date,
        sourceInfo: LibraryInfoHolder?,
        pageview: PageviewResult?,
    ): EventBuilder? {
        // The event is created with the pageview's runtime platform, which may come from a null
        // pageview, and the source's library info converted to the SDK form.
        val libraryInfo = sourceInfo?.libraryInfo
        val infoHolder =
            dataUploader.createEvent(
                pageview.toSDKRuntimePlatform(),
                libraryInfo?.toSDKLibraryInfo(),
                timestamp,
            )
                ?: return null
        // The builder gets the resource lookup provider itself, not a service instance, so any
        // lookup service is obtained later by the builder.
        return EventBuilder(infoHolder, resourceLookupServiceProvider)
    }

    fun applyEntitlementOptions(envId: String, options: Options): Options {
        // Both entitlements are checked on every call, even when the options already hold default
        // values.
        val pruningLimitEnabled = entitlementService.isEntitled(envId, PruningOption.PRUNING_WINDOW_OPTION)
        val initialMetadataEnabled = entitlementService.isEntitled(envId, PruningOption.INITIAL_METADATA_OPTION)

        // Without the entitlement, a non-default look-back window is reset to 6.
        val pruningOptions = if (options.pruningLookBackWindow != 6 && !pruningLimitEnabled) {
            // Example: a look-back window of 30 without the pruning entitlement becomes 6 and logs
            // a warning; a window of 6 is kept as it is.
            val resetOptions = options.copy(pruningLookBackWindow = 6)
            Logger.warn(
                message =
                    "The pruningLookBackWindow option requires an entitlement. Please reach out to the support " +
                        "team if you require access to this option.",
            )
            resetOptions
        } else {
            options
        }

        // Without the entitlement, the initial session metadata is reset to its default.
        if (pruningOptions.initialSessionMetadata != Options.defaultInitialSessionMetadata && !initialMetadataEnabled) {
            // This reset is applied to the already pruning-adjusted options, so both resets can
            // happen in one call.
            val finalOptions = pruningOptions.copy(initialSessionMetadata = Options.defaultInitialSessionMetadata)
            Logger.warn(
                message =
                    "The initialSessionMetadata option requires and entitlement. Please reach out to the support " +
                        "team if you require access to this option.",
            )
            return finalOptions
        }

        return pruningOptions
    }

    override fun onSessionStarted(
        stateManager: SdkStateManager,
        change: StateChange,
    ) {
        super.onSessionStarted(stateManager, change)

        // Snapshots are taken before the null checks, so they are copied even when the method then
        // aborts.
        val sourcesSnapshot = sessionManager.getSourcesByName().toMap()
        val bridgesSnapshot = sessionManager.getBridges().toList()

        val state = change.current
        val paEnvironmentSession = state.getSdkUser()?.getSession()?.pageview
        val pa = stateManager.getLocalPaConfig()
        if (paEnvironmentSession != null && pa != null) {
            sourceCallbacksExecutor.dispatch(
                SessionStartAction(
                    sourcesSnapshot = sourcesSnapshot,
                    bridgesSnapshot = bridgesSnapshot,
                    environmentSession = paEnvironmentSession,
                    change = change,
                ),
            )
            // Example: if the stored app version equals the configured version, the flag is still
            // cleared but no version-change event is tracked; if they differ on the first session
            // start, one is tracked.
            val shouldBeforeFirstSession = change.current.getAppVersion() == CoreSdkRegistry.config.app.version
            if (firstSessionPending.getAndSet(false) && !shouldBeforeFirstSession) {
                InteractionEventCommitter.trackVersionChange(dataUploader, change.current, Date(change.timestamp))
            }
            // Settings are synced with the session change's time after the version check.
            HeapJsSettingsStore.syncSession(state, Date(change.timestamp))
        } else {
            Logger.info(message = "onSessionStarted: config, or session null aborting.")
        }
    }

    override fun onEventTracked(
        event: Event,
        batchHeader: BatchHeader,
        state: SdkState,
    ) {
        val builder = Message.newBuilder()
        // Conversion runs before the flag check, so events are converted even while persistence is
        // disabled; a null result or a disabled flag ends the method.
        val messageBuilder =
            EventConverter.convert(
                builder,
                event,
                batchHeader,
                infoBuilder.getBaseLibraryInfo(),
            )
        if (messageBuilder == null || !trackEventsEnabled.get()) {
            return
        }
        // The pending message is stored under the environment, user and session IDs from the batch
        // header, with the event's own time converted to milliseconds.
        persistenceExecutor.dispatch {
            sdkOperations.insertPendingMessage(
                batchHeader.environment.id.toString(),
                batchHeader.user.id.value.toString(),
                batchHeader.session.id.value.toString(),
                event.header.eventInfo.time.toMillis(),
                messageBuilder,
                state,
            )
        }
    }

    override fun onRecordingStarted(timestamp: Date) {
        stateManager.getLocalPaConfig()
            ?.toOptionsProperties(timestamp)
        // The log line reads the local config again, so it shows the config current at logging
        // time.
        Logger.info(message = "Heap is now recording with the following options: ${stateManager.getLocalPaConfig()}.")
    }
}
