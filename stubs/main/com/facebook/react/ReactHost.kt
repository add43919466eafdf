// Stand-in for React Native's ReactHost: keeps the registered packages, the React context and the
// activity in front, and builds each package's modules once.
package com.facebook.react

import android.app.Activity
import android.content.Context
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class ReactHost(context: Context, val packages: List<ReactPackage>) {
  var currentActivity: Activity? = null
    private set

  val currentReactContext: ReactApplicationContext = ReactApplicationContext(context, this)

  val nativeModules: Map<String, NativeModule> by lazy {
    packages.flatMap { it.createNativeModules(currentReactContext) }
      .onEach { it.initialize() }
      .associateBy { it.getName() }
  }

  fun onHostResume(activity: Activity?) {
    currentActivity = activity
  }

  fun onHostDestroy(activity: Activity?) {
    if (currentActivity === activity) currentActivity = null
  }
}
