// Stand-in for React Native's entry point: there is no native library to load here, so it records
// that React Native was loaded for the application.
package com.facebook.react

import android.content.Context

object ReactNativeApplicationEntryPoint {
  @Volatile
  var loadedFor: Context? = null
    private set

  @JvmStatic
  fun loadReactNative(context: Context) {
    loadedFor = context
  }
}
