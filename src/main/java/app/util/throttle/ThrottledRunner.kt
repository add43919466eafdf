package app.util.throttle

import android.os.Handler
import app.webview4.SystemClock

/**
 * Posts a runnable to the UI handler at most once per interval.
 */
class ThrottledRunner(
    private val systemInstantiable: SystemClock,
    private val uiHandler: Handler,
    private var minIntervalMillis: Long
) {
    private var lastRunTime: Long = 0

    fun runThrottled(runnable: Runnable) {
        // The comparison is strict, so a call exactly minIntervalMillis after the last run is
        // dropped. With lastRunTime at 0, the first call runs only if now() exceeds the interval.
        if (systemInstantiable.now() - lastRunTime > minIntervalMillis) {
            lastRunTime = systemInstantiable.now()
            uiHandler.post(runnable)
        }
    }
}
