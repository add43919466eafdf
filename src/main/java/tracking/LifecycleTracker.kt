package tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import core.CsqCore

/**
 * Follows the app's process: coming to the front is the app start (a new session when none is
 * active), then its screen views; going to the back is recorded too.
 */
class LifecycleTracker(
    private val screenTracker: ActivityTracking.ScreenTracker,
    processLifecycleOwner: LifecycleOwner,
) : DefaultLifecycleObserver {
    init {
        processLifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        val now = System.currentTimeMillis()
        if (CsqCore.stateManager.sessionTimestamp == 0L) ActivityTracking.sessionStart(now)
        ActivityTracking.appShow(now)
        screenTracker.onAppStarted()
    }

    override fun onStop(owner: LifecycleOwner) {
        ActivityTracking.appHide(System.currentTimeMillis())
    }
}
