/*
 * Tracks whether the app is in the foreground from ON_START and ON_STOP lifecycle events. On each
 * return to the foreground it restarts scanning if foreground scanning is enabled.
 */
package com.telsatix.sdk.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.telsatix.sdk.ScanController
import com.telsatix.sdk.SdkSettings

internal class ForegroundObserver : LifecycleObserver {

    /**
     * Starts true, so the app counts as backgrounded until the first ON_START.
     */
    var isInBackground: Boolean = true
        private set

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        isInBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        isInBackground = false

        if (SdkSettings.getInstance().isForegroundScanEnabled()) {
            ScanController.restart()
        }
    }

}
