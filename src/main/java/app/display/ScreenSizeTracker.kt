/*
 * Keeps the last known display width and height in pixels and tells each SizeListener when a
 * configuration change alters them. The constructor reads the starting size and subscribes to the
 * SDK state manager. Configuration callbacks from the application are registered when services are
 * created and unregistered when they are removed. Each size read writes into the shared
 * displayMetrics object passed in.
 */
package app.display

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager
import features.isFeatureEnabled
import model.ServiceState.StateChange
import remoteconfig.RemoteFeature
import sdk.state.SdkStateManager
import sdk.state.StateListener

/**
 * Tracks screen size.
 * When screen size changed, notifies subscribed listeners.
 */
class ScreenSizeTracker(
    val application: Application,
    val displayMetrics: DisplayMetrics,
    val stateManager: SdkStateManager
) : ComponentCallbacks, StateListener {
    /**
     * Current screen width in pixels
     */
    var width: Int = 0

    /**
     * Current screen height in pixels
     */
    var height: Int = 0

    val listeners = mutableListOf<SizeListener>()

    init {
        // If no WindowManager is available, width and height stay 0 until a later configuration
        // change reads a real size.
        val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.run {
            defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels to displayMetrics.heightPixels
        }?.also { (width, height) ->
            this.width = width
            this.height = height
        }

        stateManager.addObserver(this)
    }

    override fun onServicesCreated(stateManager: SdkStateManager, service: List<SdkStateManager.Service>, change: StateChange) {
        application.registerComponentCallbacks(this)
    }

    override fun onServicesRemoved(stateManager: SdkStateManager, service: List<SdkStateManager.Service>, change: StateChange) {
        application.unregisterComponentCallbacks(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The EXPOSURE_METRICS remote feature gates size tracking; while it is off, the stored
        // width and height are not refreshed either.
        if (!isFeatureEnabled(stateManager, RemoteFeature.EXPOSURE_METRICS)) {
            return
        }

        val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return
        val (currentWidth, currentHeight) = windowManager.run {
            defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels to displayMetrics.heightPixels
        }
        // A configuration change that keeps the size, for example 1080x2400 before and after,
        // notifies no listener, while a rotation to 2400x1080 does.
        if (width == currentWidth && height == currentHeight) {
            return
        }

        width = currentWidth
        height = currentHeight

        for (listener in listeners) {
            val orientation = newConfig.orientation
            listener.onSizeChanged(currentWidth, currentHeight)
        }
    }

    override fun onLowMemory() {
        // A low-memory signal pauses tracking through the state manager and leaves the stored size
        // unchanged.
        stateManager.pauseTracking()
    }

    /**
     * Notifies a listener when screen size changed
     */
    interface SizeListener {
        fun onSizeChanged(width: Int, height: Int)
    }
}
