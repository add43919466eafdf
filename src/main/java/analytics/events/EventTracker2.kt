/*
 * Keeps manually supplied screen view properties and turns them into a pending ScreenView, which
 * is registered with the SdkStateManager while tracking. State, event-source and lifecycle
 * callbacks either record the stored properties again, clear them, or send the pending view to the
 * EventTracker.
 */
package analytics.events

import analytics.model.ManualScreenViewProperties
import analytics.model.ScreenView
import analytics.model.ScreenView2
import analytics.model.SdkState
import analytics.model.SdkState.StateChange
import analytics.screenview.matchesState
import app.device.SdkInstance
import app.device.SdkLibraryInfo
import sdk.state.SdkStateManager
import sdk.state.StateListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Date

internal class EventTracker2(
    private val stateManager: SdkStateManager,
    private val eventSource: EventTracker,
    lifecycleOwner: LifecycleOwner = SdkInstance.lifecycleOwner
) : StateListener, AppBarController, DefaultLifecycleObserver {

    /**
     * Last view accepted by recordScreenView. It is offered through fetchPendingValue and is sent
     * to eventSource when a newer view replaces it.
     */
    private var pendingEvent: ScreenView? = null
    /**
     * Last properties given to trackProperties. They are kept while not tracking so that later
     * state callbacks can record them.
     */
    private var properties: ManualScreenViewProperties? = null
    // While set, detach notifications do not record the stored properties.
    private var suppressed: Boolean = false

    /**
     * Registration happens at construction, so callbacks can arrive before any properties exist.
     * The handlers that record first check for null properties.
     */
    init {
        stateManager.addObserver(this)
        eventSource.recordSource(this)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onServicesCreated(stateManager: SdkStateManager, service: List<*>, change: StateChange) {
        val currentProperties = properties
        // Records only when the state before the change was not tracking, properties exist and no
        // view is already pending.
        if (change.original.isTracking || currentProperties == null || pendingEvent != null) {
            return
        }
        recordProperties(currentProperties, change.timestamp)
    }
    override fun onDestroyed(stateManager: SdkStateManager, change: StateChange) {
        val currentContext = change.current.screenViewContext
        // A manual screen view context keeps the stored properties; any other context discards
        // them.
        if (currentContext is ScreenView2.ManualScreenView) {
            return
        }
        properties = null
    }

    override fun onServicesAttached(stateManager: SdkStateManager, service: List<*>, change: StateChange) {
        if (change.current.isStopped) {
            properties = null
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        clearPendingEvent()
    }

    override fun onDetached(stateManager: SdkStateManager, change: StateChange) {
        val currentProperties = properties
        // Skips when the new state already has a last screen view, or while inside runSuppressed.
        if (change.current.hasLastScreenView() || currentProperties == null || suppressed) {
            return
        }
        recordProperties(currentProperties, change.timestamp)
    }

    private fun clearPendingEvent() {
        pendingEvent = null
    }

    private fun currentState(): SdkState =
        stateManager.createSessionSnapshot(System.currentTimeMillis())

    override suspend fun onPendingEvent(screenView: ScreenView, libraryInfo: SdkLibraryInfo, state: SdkState, date: Date): Any? = null

    override suspend fun fetchPendingValue(libraryInfo: SdkLibraryInfo, state: SdkState, date: Date): Any? {
        val pending = pendingEvent ?: return null
        val matches = matchesState(pending, state)
        // Hands out pending.copy() only when matchesState accepts the given state; otherwise
        // returns null.
        return if (matches) pending.copy() else null
    }

    fun trackProperties(properties: ManualScreenViewProperties, timestamp: Long) {
        this.properties = properties
        if (currentState().isTracking) {
            recordProperties(properties, timestamp)
        }
    }

    fun flushProperties(timestamp: Long = System.currentTimeMillis()) {
        if (!currentState().isTracking) return
        val currentProperties = properties ?: return
        recordProperties(currentProperties, timestamp)
    }

    private fun recordProperties(properties: ManualScreenViewProperties, timestamp: Long) {
        val newView = ScreenView.factory.create(properties)
        // The previous pending view is sent before the new one is registered, so at most one view
        // is pending at a time.
        pendingEvent?.let {
            eventSource.trackScreenView(it, Date(timestamp))
            pendingEvent = null
        }
        // Only a view accepted by recordScreenView becomes pending. If it returns false, nothing
        // is pending after this call.
        if (stateManager.recordScreenView(newView, timestamp)) {
            pendingEvent = newView
        }
    }

    fun runSuppressed(block: () -> Unit) {
        suppressed = true
        try {
            block.invoke()
        } finally {
            suppressed = false
        }
    }

    override fun onServicesRemoved(stateManager: SdkStateManager, service: List<*>, change: StateChange) {
        if (change.current.isTracking) return
        pendingEvent?.let {
            // The extra true argument is passed only on this path, unlike the send in
            // recordProperties.
            eventSource.trackScreenView(it, Date(change.timestamp), true)
            pendingEvent = null
        }
    }
}
