/*
 * Keeps a registry of named pageview sources, with an optional default source, plus a set of
 * runtime bridges, and routes pageview lookups and reissues to them for the current session.
 * Registration and removal change the shared state under one lock. Then, outside the lock, they
 * post lifecycle callbacks to the callback executor, so a newly added source or bridge catches up
 * with the current recording, session, foreground and activity state, and a removed one is
 * stopped. Both resolve methods read the session id from the SDK state's user payload and return
 * null when any link of that chain is missing.
 */
package app.sources

import analytics.model.SdkState
import analytics.model.SdkState.TrackingStatus
import app.core.BlockDispatcher
import app.device.SdkLibraryInfo
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking
import lifecycle.ActivityTracker
import lifecycle.ForegroundTracker
import logging.Logger
import pageview.Pageview
import sdk.state.SdkStateManager

internal class SourceRegistry(
    private val callbackExecutor: BlockDispatcher
) {
    /**
     * Fair lock, so waiting threads acquire it in arrival order. In this class it guards bridges,
     * sourcesByName and defaultSource.
     */
    private val lock = ReentrantLock(true)

    // toMutableMap() copies the weak map into a regular map, so bridges are held strongly.
    val bridges: MutableSet<RuntimeBridge> =
        Collections.newSetFromMap(WeakHashMap<RuntimeBridge, Boolean>().toMutableMap())

    /**
     * Keyed by Source.name. LinkedHashMap keeps registration order, and registering an existing
     * name replaces its value in place.
     */
    val sourcesByName: MutableMap<String, Source> = LinkedHashMap()

    /**
     * Fallback for resolveActivePageview when no source matches the library name or the matched
     * source has no active pageview.
     */
    private var defaultSource: Source? = null

    private fun runLocked(block: () -> Unit) {
        lock.withLock(block)
    }

    // Runs the suspend block to completion on the callback executor.
    private fun postToExecutor(block: suspend () -> Unit) {
        callbackExecutor.run {
            runBlocking { block() }
        }
    }

    /**
     * A null name returns null without taking the lock.
     */
    private fun findSourceByName(name: String?): Source? {
        if (name == null) return null
        return lock.withLock { sourcesByName[name] }
    }

    private suspend fun fetchActivePageview(
        source: Source,
        sessionId: String,
        callTime: Date
    ): Pageview? {
       return source.activePageview(sessionId, callTime)
    }

    private suspend fun reissueViaBridge(
        bridge: RuntimeBridge,
        pageview: Pageview,
        sessionId: String,
        callTime: Date
    ): Pageview? {
        return bridge.reissuePageview(pageview, sessionId, callTime)
    }

    private suspend fun reissueViaSource(
        source: Source,
        pageview: Pageview,
        sessionId: String,
        callTime: Date
    ): Pageview? {
        return source.reissuePageview(pageview, sessionId, callTime)
    }

    suspend fun resolveActivePageview(
        currentLibraryInfo: SdkLibraryInfo?,
        state: SdkState,
        reissueTime: Date
    ): Pageview? {
        val payload = state.buildUserPayload() ?: return null
        val env = payload.paEnvironment ?: return null
        val session = env.session ?: return null
        val sid = session.sessionId.toString() ?: return null

        // If the matched source returns a pageview but its reissue yields null, the result is
        // null. The default source is tried only when there is no match or the match has no active
        // pageview.
        val matchSource = findSourceByName(currentLibraryInfo?.name)
        if (matchSource != null) {
            val pv = fetchActivePageview(matchSource, sid, reissueTime)
            if (pv != null) {
                // A pageview from an older session is reissued for the current one. For example,
                // sid "42" with a pageview in session "17" goes through reissueViaSource.
                if (pv.session.sessionId == sid) return pv
                return reissueViaSource(matchSource, pv, sid, reissueTime)
            }
        }

        val source = lock.withLock { defaultSource } ?: return null
        val pv = fetchActivePageview(source, sid, reissueTime) ?: return null
        if (pv.session.sessionId == sid) return pv
        return reissueViaSource(source, pv, sid, reissueTime)
    }

    suspend fun resolvePageview(
        pageview: Pageview,
        state: SdkState,
        reissueTime: Date
    ): Pageview? {
        val payload = state.buildUserPayload() ?: return null
        val env = payload.paEnvironment ?: return null
        val session = env.session ?: return null
        val sid = session.sessionId.toString() ?: return null

        // A pageview that carries a bridge is reissued through that bridge first.
        val bridge = pageview.bridge
        if (bridge != null) {
            val reissued = reissueViaBridge(bridge, pageview, sid, reissueTime)
            if (reissued != null) return reissued
        }

        // When the bridge yields null, the method returns null instead of trying a source, so the
        // name lookup below only serves pageviews without a bridge.
        if (pageview.bridge != null) return null

        val sourceName = pageview.libraryInfo?.u()
        val source = findSourceByName(sourceName) ?: return null
        return reissueViaSource(source, pageview, sid, reissueTime)
    }

    fun registerRuntimeBridge(
        bridge: RuntimeBridge,
        timestamp: Date,
        stateManager: SdkStateManager
    ) {
        var isNew = false
        // bridges is a set, so adding a bridge that is already registered returns false and no
        // callbacks run.
        runLocked {
           isNew = bridges.add(bridge)
        }

        if (isNew) {
            Logger.info("Registered runtime bridge ${bridge.javaClass.name}")

            val localPaConfig = stateManager.localPaConfig
            val session = stateManager.currentState().buildUserPayload()?.paEnvironment?.session
            // Catch-up happens only while tracking with a local config. The activity, foreground
            // flag and session are captured here, so the posted block uses their values at
            // registration time.
            if (localPaConfig != null && stateManager.currentState().trackingStatus == TrackingStatus.TRACKING) {
                val activity = ActivityTracker.currentActivity()
                val isForeground = ForegroundTracker.isForeground()
                // Bring the new bridge up to the current recording state.
                postToExecutor {
                    bridge.onStartRecording(localPaConfig)
                    // expirationTime is compared with timestamp.time in milliseconds. An expired
                    // session gets no onSessionStart.
                    if (session != null && session.expirationTime > timestamp.time) {
                        bridge.onSessionStart(session.sessionId.toString(), timestamp, isForeground)
                    }
                    if (isForeground) {
                        bridge.onApplicationForegrounded(timestamp)
                    }
                    if (activity != null) {
                        bridge.onActivityForegrounded(activity, timestamp)
                    }
                }
            }
        }
    }

    /**
     * Two sources with the same name count as duplicates only when they are equal. A different
     * instance replaces the old entry, and the old entry is stopped in the posted block before the
     * new source starts.
     */
    fun registerSource(source: Source, isDefault: Boolean, timestamp: Date, stateManager: SdkStateManager) {
        var previous: Source? = null
        var oldSrc: Source? = null
        var isDuplicate = false
        runLocked {
            val oldSource = sourcesByName[source.name]
            oldSrc = oldSource

            if (oldSource != null && oldSource == source) {
                Logger.info("Source ${source.name} is already registered. Ignoring duplicate registration.")
                isDuplicate = true
            } else {
                sourcesByName[source.name] = source

                Logger.info("Source ${source.name} successfully registered.")

                // Example: if the default is "a" and a non-default "a" is registered, the default
                // becomes null and sourcesByName["a"] holds the new source. Registering "b" as the
                // default replaces "a" as the default, but "a" stays in the map.
                if (isDefault) {
                    previous = defaultSource
                    defaultSource = source
                } else {
                    if (defaultSource?.name == source.name) {
                        previous = defaultSource
                        defaultSource = null
                    }
                }
            }
        }

        // A duplicate returns here, before any replacement logging or callbacks.
        if (isDuplicate) return

        previous?.let {
            if (isDefault) {
                Logger.info("Replaced default source ${it.name} with ${source.name}")
            } else {
                Logger.info("Removed default source ${it.name} when setting a new non-default source of the same name.")
            }
        }

        val localPaConfig = stateManager.localPaConfig
        val session = stateManager.currentState().buildUserPayload()?.paEnvironment?.session
        if (localPaConfig != null && stateManager.currentState().trackingStatus == TrackingStatus.TRACKING) {
            val activity = ActivityTracker.currentActivity()
            val isForeground = ForegroundTracker.isForeground()
            // Stop the replaced source and bring the new one up to the current recording state.
            postToExecutor {
                // oldSrc is the entry that was replaced under the same name, or null for a first
                // registration.
                oldSrc?.onStopRecording()
                source.onStartRecording(localPaConfig)
                if (session != null && session.expirationTime > timestamp.time) {
                    source.onSessionStart(session.sessionId.toString(), timestamp, isForeground)
                }
                if (isForeground) {
                    source.onApplicationForegrounded(timestamp)
                }
                if (activity != null) {
                    source.onActivityForegrounded(activity, timestamp)
                }
            }
        }
    }

    /**
     * Unlike registration, stopping checks only that the config, environment and session exist,
     * not the tracking status.
     */
    fun unregisterRuntimeBridge(bridge: RuntimeBridge, stateManager: SdkStateManager) {
        var wasRemoved = false
        runLocked {
            if (bridges.remove(bridge)) {
                wasRemoved = true
            }
        }
        if(wasRemoved) {
            val localPaConfig = stateManager.localPaConfig
            val env = stateManager.currentState().buildUserPayload()?.paEnvironment
            val session = stateManager.currentState().buildUserPayload()?.paEnvironment?.session

            if (localPaConfig != null) {
                if (env != null && session != null) {
                    postToExecutor {
                        bridge.onStopRecording()
                    }
                }
            }

            Logger.info("Removed runtime bridge ${bridge.javaClass.name}")
        }
    }

    fun unregisterSource(name: String, stateManager: SdkStateManager) {
        var removed: Source? = null
        runLocked {
            val source = sourcesByName.remove(name)
            removed = source
            source?.let { Logger.info("Removed source ${it.name}.") }

            // The default is cleared by name even when no map entry was removed.
            if (defaultSource?.name == name) {
                defaultSource = null
            }
        }

        val localPaConfig = stateManager.localPaConfig
        val env = stateManager.currentState().buildUserPayload()?.paEnvironment
        val session = stateManager.currentState().buildUserPayload()?.paEnvironment?.session

        if (localPaConfig != null) {
            if (env != null && session != null) {
                postToExecutor{
                    // removed is null when the name was not registered, and then the posted block
                    // does nothing.
                    removed?.onStopRecording()
                }
            }
        }
    }

}
