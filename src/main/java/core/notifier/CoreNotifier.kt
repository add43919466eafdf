/*
 * Routes tracking, user, module and SDK-state notifications for each SDK instance to handler
 * objects kept per instance id, read from `sdkInstance.instanceMeta.instanceId`. Four maps hold
 * one `EventHandler`, `UserHandler`, `ModuleListener` and `SdkStateHandler` per id. Each handler
 * is created the first time any method needs it. Public `add*Observer` methods register observers
 * on a handler, and internal `on*`/`notify*` methods log the call (most of them) and then forward
 * it. The private maps are never cleared here, so every later call with the same id reaches the
 * same handler and the observers already added to it.
 */
package core.notifier

import events.EventHandler
import modules.ModuleListener
import modules.ModuleObserver
import observers.SdkStateHandler
import observers.StateObserver
import observers.UserHandler
import observers.UserObserver
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.Event
import status.SdkStatus
import instance.SdkInstance
import session.Session
import java.util.concurrent.ConcurrentHashMap

object CoreNotifier {

    private const val tag = "Core_Notifier "

    /**
     * Keyed by instance id, with at most one handler per id. `ConcurrentHashMap` allows the
     * unlocked first lookup in the getters below to run alongside writes from other threads.
     */
    private val eventHandlers: MutableMap<String, EventHandler> = ConcurrentHashMap()
    private val userHandlers: MutableMap<String, UserHandler> = ConcurrentHashMap()
    private val observerHandlers: MutableMap<String, ModuleListener> = ConcurrentHashMap()
    private val sdkStateHandlers: MutableMap<String, SdkStateHandler> = ConcurrentHashMap()

    private fun getEventHandler(sdkInstance: SdkInstance): EventHandler {

        val instanceId = sdkInstance.instanceMeta.instanceId

        // Double-checked creation: the fast path reads without a lock, and on a miss the map is
        // locked and read again. If two threads both miss on an id, the second one finds the
        // handler the first one stored. Without the lock, both would store a handler, and
        // observers added to the overwritten one would be lost.
        return eventHandlers[instanceId]
            ?: synchronized(eventHandlers) {
                // `apply` stores the new handler in the map before it is returned, so later
                // callers get this same object.
                eventHandlers[instanceId] ?: EventHandler(sdkInstance).apply {
                    eventHandlers[instanceId] = this
                }
            }
    }

    private fun getUserHandler(sdkInstance: SdkInstance): UserHandler {

        val instanceId = sdkInstance.instanceMeta.instanceId

        return userHandlers[instanceId]
            ?: synchronized(userHandlers) {
                userHandlers[instanceId] ?: UserHandler(sdkInstance).apply {
                    userHandlers[instanceId] = this
                }
            }
    }

    /**
     * Public, unlike the event and user getters, but uses the same lazy, locked creation for each
     * id.
     */
    fun getObserverHandler(sdkInstance: SdkInstance): ModuleListener {

        val instanceId = sdkInstance.instanceMeta.instanceId

        return observerHandlers[instanceId] ?: synchronized(observerHandlers) {
            observerHandlers[instanceId] ?: ModuleListener(sdkInstance).apply {
                observerHandlers[instanceId] = this
            }
        }
    }

    fun getSdkStateHandler(sdkInstance: SdkInstance): SdkStateHandler {

        val instanceId = sdkInstance.instanceMeta.instanceId

        return sdkStateHandlers[instanceId] ?: synchronized(sdkStateHandlers) {
            sdkStateHandlers[instanceId] ?: SdkStateHandler(sdkInstance).apply {
                sdkStateHandlers[instanceId] = this
            }
        }
    }

    /**
     * Adds a module observer
     *
     * @param sdkInstance Current instance
     * @param observer Observer to add
     */
    fun addObserver(sdkInstance: SdkInstance, observer: ModuleObserver) {
        // Module observers go to the `ModuleListener`, which `startObservers` and `stopObservers`
        // also drive for this id.
        getObserverHandler(sdkInstance).addObserver(observer)
    }

    fun addUserObserver(sdkInstance: SdkInstance, observer: UserObserver) {
        getUserHandler(sdkInstance).addObserver(observer)
    }

    fun addStateObserver(sdkInstance: SdkInstance, observer: StateObserver) {
        getSdkStateHandler(sdkInstance).addObserver(observer)
    }

    /**
     * Tracks event for notifying modules
     *
     * @param sdkInstance Current instance on which event is tracked
     * @param event Tracked event
     */
    internal fun onEventTracked(sdkInstance: SdkInstance, event: Event) {
        sdkInstance.logger.log {
            "${tag}onEventTracked() : Even: $event"
        }
        // Events go to the `EventHandler`, which is created here on first use.
        getEventHandler(sdkInstance).onEventTracked(event)
    }

    internal fun onUserAttributeTracked(sdkInstance: SdkInstance, attribute: Attribute) {
        sdkInstance.logger.log {
            "${tag}onUserAttributeTracked() : $attribute"
        }
        // User attributes go to the `EventHandler`, not the `UserHandler`.
        getEventHandler(sdkInstance).onUserAttributeTracked(attribute)
    }

    /**
     * Notifies modules about a session change
     *
     * @param sdkInstance Current instance on which session change occurs
     * @param session New session
     */
    internal fun onSessionChanged(sdkInstance: SdkInstance, session: Session) {
        sdkInstance.logger.log {
            "${tag}onSessionChanged() : Session: $session"
        }
        // Session, identity, unique-id, logout and deletion notices all go to the same
        // `UserHandler` for the instance.
        getUserHandler(sdkInstance).onSessionChanged(session)
    }

    internal fun onUserIdentitySet(
        sdkInstance: SdkInstance,
        identities: Map<String, String>
    ) {
        sdkInstance.logger.log { "${tag}onUserIdentitySet() : Identifiers: $identities" }
        getUserHandler(sdkInstance).onUserIdentitySet(identities)
    }

    internal fun onIdentityChanged(
        sdkInstance: SdkInstance,
        identity: Map<String, String>,
        previousIdentity: Map<String, String>
    ) {
        // Forwarded without a log line, as is `onUniqueIdChanged`.
        getUserHandler(sdkInstance).onIdentityChanged(identity, previousIdentity)
    }

    internal fun onUniqueIdChanged(sdkInstance: SdkInstance, uniqueId: String) {
        getUserHandler(sdkInstance).onUniqueIdChanged(uniqueId)
    }

    /**
     * Starts module listeners
     *
     * @param sdkInstance Current instance on which module listener start tracking
     */
    fun startObservers(sdkInstance: SdkInstance) {
        // Starts the same per-id `ModuleListener` that `stopObservers` later stops, because both
        // go through `getObserverHandler`.
        getObserverHandler(sdkInstance).start()
    }

    /**
     * Stops module listener
     *
     * @param sdkInstance Current instance on which module listener stop tracking
     */
    fun stopObservers(sdkInstance: SdkInstance) {
        getObserverHandler(sdkInstance).stop()
    }

    internal fun onLogoutStarted(sdkInstance: SdkInstance, deleteUserData: Boolean) {
        sdkInstance.logger.log { "${tag}onLogoutStarted() : " }
        getUserHandler(sdkInstance).onLogoutStarted(deleteUserData)
    }

    internal fun onLogoutCompleted(sdkInstance: SdkInstance, shouldReset: Boolean) {
        sdkInstance.logger.log { "${tag}onLogoutCompleted() : " }
        getUserHandler(sdkInstance).onLogoutCompleted(shouldReset)
    }

    internal fun onUserDeleted(sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "${tag}onUserDeleted() : " }
        getUserHandler(sdkInstance).onUserDeleted()
    }

    internal fun notifySdkDeInitialised(sdkInstance: SdkInstance, shouldClearInstanceData: Boolean) {
        sdkInstance.logger.log { "${tag}notifySdkDeInitialised() : " }
        // Forwards the clear-data flag unchanged. Any state observers added earlier for this id
        // are on this handler.
        getSdkStateHandler(sdkInstance).notifySdkDeInitialised(shouldClearInstanceData)
    }

    internal fun notifySdkInitialised(sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "${tag}notifySdkInitialised() : " }
        getSdkStateHandler(sdkInstance).notifySdkInitialised()
    }

    /**
     * Notifies the state handler of a change in the data tracking preference
     */
    internal fun onDataTrackingPreferenceChanged(sdkInstance: SdkInstance, isOptedOut: Boolean) {
        sdkInstance.logger.log { "${tag}onDataTrackingPreferenceChanged() : $isOptedOut" }
        // Exactly one of the two callbacks fires. For example, `true` calls
        // `onDataTrackingOptedOut` and `false` calls `onDataTrackingOptedIn`.
        if (isOptedOut) getSdkStateHandler(sdkInstance).onDataTrackingOptedOut()
        else getSdkStateHandler(sdkInstance).onDataTrackingOptedIn()
    }

    internal fun onSdkChange(sdkInstance: SdkInstance, state: SdkStatus) {
        sdkInstance.logger.log { "${tag}onSdkChange() : $state" }
        // `ENABLED` maps to `onSdkEnabled` and `DISABLED` maps to `onSdkDisabled`. Either branch
        // creates the state handler if the id has none yet.
        when (state) {
            SdkStatus.ENABLED -> {
                getSdkStateHandler(sdkInstance).onSdkEnabled()
            }

            SdkStatus.DISABLED -> {
                getSdkStateHandler(sdkInstance).onSdkDisabled()
            }
        }
    }
}
