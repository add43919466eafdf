// Stand-in for React Native's ReactContext: the application context, the host's current activity,
// activity-result listeners and the JS event emitter.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.facebook.react.ReactHost
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.util.concurrent.CopyOnWriteArrayList

open class ReactContext(base: Context?, private val host: ReactHost?) : ContextWrapper(base) {
  private val activityEventListeners = CopyOnWriteArrayList<ActivityEventListener>()

  /** Where emitted events go: the JS side, here the driver. */
  @Volatile
  var jsEventListener: ((String, Any?) -> Unit)? = null

  val currentActivity: Activity?
    get() = host?.currentActivity

  fun hasCurrentActivity(): Boolean = currentActivity != null

  fun addActivityEventListener(listener: ActivityEventListener) {
    activityEventListeners.add(listener)
  }

  fun removeActivityEventListener(listener: ActivityEventListener) {
    activityEventListeners.remove(listener)
  }

  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    activityEventListeners.forEach { it.onActivityResult(activity, requestCode, resultCode, data) }
  }

  /**
   * The class argument is ignored, so every call gives an emitter that forwards to
   * jsEventListener, whereas React Native returns the requested JS module.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
    DeviceEventManagerModule.RCTDeviceEventEmitter { name, data -> jsEventListener?.invoke(name, data) } as T
}

class ReactApplicationContext(base: Context?, host: ReactHost?) : ReactContext(base, host) {
  companion object {
    internal fun none() = ReactApplicationContext(null, null)
  }
}

interface JavaScriptModule

interface ActivityEventListener {
  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
  fun onNewIntent(intent: Intent) {}
}
