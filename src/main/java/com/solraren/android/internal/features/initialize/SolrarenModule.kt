/*
 * The first getInstance builds the module, and later calls return that same module. The volatile
 * field and a second check inside the lock make concurrent first calls share one instance, and the
 * touch manager wraps that instance's own provider.
 */
package com.solraren.android.internal.features.initialize

import android.content.Context
import app.device.LiveActivityProvider
import app.touch.ActivityListenerManager

/** The SDK's process-wide parts that the start hands to its bridges. One per process. */
class SolrarenModule private constructor(context: Context) {
    val liveActivityProvider: LiveActivityProvider = LiveActivityProvider.getOrCreate(context)
    val captureTouchEvent: ActivityListenerManager = ActivityListenerManager(liveActivityProvider)

    companion object {
        @Volatile
        private var instance: SolrarenModule? = null

        @JvmStatic
        fun getInstance(context: Context): SolrarenModule =
            instance ?: synchronized(this) {
                // Only the application context reaches the constructor, so an activity passed in
                // is not held by it.
                instance ?: SolrarenModule(context.applicationContext).also { instance = it }
            }
    }
}
