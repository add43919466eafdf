/*
 * Tracks the most recently resumed activity through the application's lifecycle callbacks, held
 * weakly so a finished activity can still be collected. getOrCreate builds the single instance,
 * which registers itself on construction, so activities resumed before that call stay unknown
 * until they resume again.
 */
package app.device

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the activity in front (the last one resumed), without holding it alive. One per process.
 */
class LiveActivityProvider private constructor(application: Application) : Application.ActivityLifecycleCallbacks {
    private var current = WeakReference<Activity>(null)

    val currentActivity: Activity?
        get() = current.get()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is the one held; destroying an older activity in
        // the background keeps the current one.
        if (current.get() === activity) current = WeakReference(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @Volatile
        private var instance: LiveActivityProvider? = null

        @JvmStatic
        fun getOrCreate(context: Context): LiveActivityProvider =
            instance ?: synchronized(this) {
                // The second null check under the lock stops two racing threads from registering
                // callbacks twice; the cast throws if the application context is not an
                // Application.
                instance ?: LiveActivityProvider(context.applicationContext as Application).also { instance = it }
            }
    }
}
