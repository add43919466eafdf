/*
 * Marks lifecycle kinds as pending and posts a task to the front of the main looper queue that
 * clears them unless suppressed. suppress keeps ALL pending until unsuppress clears the map.
 */
package app.lifecycle

import android.os.Handler
import android.os.Looper

internal object DelayedRunner {

    /**
     * Created on the first schedule call.
     */
    private val handler by lazy(LazyThreadSafetyMode.PUBLICATION) {
        Handler(Looper.getMainLooper())
    }
    private var suppressed = false
    private val pendingKinds = mutableMapOf<LifecycleKind, Boolean>()
    private val completedKinds = mutableMapOf<LifecycleKind, Boolean>()

    /**
     * Skips clearing while suppressed, so a task already queued leaves the ALL entry in place.
     */
    private val clearTask: Runnable = Runnable {
        if (suppressed.not()) pendingKinds.clear()
    }

    fun suppress() {
        suppressed = true
        pendingKinds[LifecycleKind.ALL] = true
    }

    fun unsuppress() {
        suppressed = false
        if (suppressed.not()) pendingKinds.clear()
    }

    fun scheduleAll() = schedule(LifecycleKind.ALL)

    fun schedule(kind: LifecycleKind) {
        pendingKinds[kind] = true
        handler.postAtFrontOfQueue(clearTask)
    }
}
