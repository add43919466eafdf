// Stand-in for React Native's NativeModule, BaseJavaModule (its constants) and ReactContextBaseJavaModule.
package com.facebook.react.bridge

import android.app.Activity

interface NativeModule {
  fun getName(): String
  fun initialize() {}
  fun invalidate() {}
}

abstract class BaseJavaModule : NativeModule {
  /** The constants the JS side reads on the module. */
  open fun getConstants(): Map<String, Any>? = null
}

abstract class ReactContextBaseJavaModule(private val reactContext: ReactApplicationContext) : BaseJavaModule() {
  constructor() : this(ReactApplicationContext.none())

  val reactApplicationContext: ReactApplicationContext
    get() = reactContext

  val currentActivity: Activity?
    get() = reactContext.currentActivity
}
