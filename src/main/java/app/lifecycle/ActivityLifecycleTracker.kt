/*
 * Counts started activities to notify listeners when a second activity starts while one is running
 * and when it stops again, and when a configuration change begins and ends. It also asks
 * DelayedRunner to schedule on lifecycle callbacks. The count and two flags carry state from
 * onActivityStopped to the next onActivityStarted. Every callback runs inside runGuarded, so
 * nothing happens after shutdown and failures are reported rather than thrown.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import monitoring.Observers

internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Set when an activity stops because its configuration is changing, and cleared by the next
     * start.
     */
    private var configChangePending = false
    private var activityCount = 0
    /**
     * True only between a second concurrent start and the next stop that leaves the count above
     * zero.
     */
    private var startNotified = false

    companion object {
        /**
         * Created eagerly; getInstance always returns this same object.
         */
        private val instance = ActivityLifecycleTracker()

        fun getInstance(): ActivityLifecycleTracker {
            return instance
        }
    }

    private val foregroundListeners = mutableListOf<ForegroundListener>()
    private val backgroundListeners = mutableListOf<BackgroundListener>()


    private fun dispatchForeground() = foregroundListeners.forEach(ForegroundListener::onStart)
    private fun dispatchBackground() = foregroundListeners.forEach(ForegroundListener::onStop)
    private fun dispatchLaunchStart() = backgroundListeners.forEach(BackgroundListener::onChangeStarted)
    private fun dispatchLaunchEnd() = backgroundListeners.forEach(BackgroundListener::onChangeFinished)


    internal fun addForegroundListener(listener: ForegroundListener) {
        foregroundListeners += listener
    }

    internal fun addBackgroundListener(listener: BackgroundListener) {
        backgroundListeners += listener
    }
    /**
     * Created, destroyed, paused, resumed and save-state callbacks only schedule all kinds; none
     * of them touches the count or the flags.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        startOrScheduleWork()
    }

    override fun onActivityDestroyed(activity: Activity) {
        startOrScheduleWork()

    }

    override fun onActivityPaused(activity: Activity) {
        startOrScheduleWork()
    }

    override fun onActivityResumed(activity: Activity) {
        startOrScheduleWork()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        startOrScheduleWork()
    }

    /**
     * Example: A starts at count 0, so it schedules and the count becomes 1. B then starts, so it
     * suppresses, sets startNotified, notifies foreground listeners and the count becomes 2. A
     * restart after rotation only ends the change and raises the count from 0 to 1, without
     * scheduling.
     */
    override fun onActivityStarted(activity: Activity) {
        runGuarded {
            if (!configChangePending) {
                if (activityCount == 0) {
                    DelayedRunner.scheduleAll()
                } else {
                    // Another activity comes up while one is already started
                    DelayedRunner.suppress()
                    startNotified = true
                    dispatchForeground()
                }
            } else {
                configChangePending = false
                dispatchLaunchEnd()
            }
            ++activityCount
        }
    }

    /**
     * Example: A stops at count 2, leaving 1 with startNotified set, so it unsuppresses and
     * notifies onStop. A rotating activity at count 1 sets the pending flag, drops to 0 and skips
     * scheduling.
     */
    override fun onActivityStopped(activity: Activity) {
        runGuarded {
            if (activity.isChangingConfigurations) {
                configChangePending = true
                dispatchLaunchStart()
            }

            --activityCount
            when {
                activityCount == 0 -> if (configChangePending.not()) {
                    DelayedRunner.scheduleAll()
                }
                startNotified -> {
                    DelayedRunner.unsuppress()
                    startNotified = false
                    dispatchBackground()
                }
            }
        }
    }

    private fun startOrScheduleWork() {
        runGuarded {
            DelayedRunner.scheduleAll()
        }
    }

    // Skips the callback when shut down and reports any failure instead of throwing
    private inline fun runGuarded(block: () -> Unit) {
        if (Observers.isShutdown()) return
        try {
            block()
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            Observers.reportError(e)
        }
    }

    interface ForegroundListener {
        fun onStart()
        fun onStop()
    }

    interface BackgroundListener {
        fun onChangeStarted()
        fun onChangeFinished()
    }
}
