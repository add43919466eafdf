/*
 * Registers PeldaLioModule as the package's only native module when React Native creates the
 * package's modules for a context, and provides no view managers.
 */
package com.peldalio.reactnativesdk

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PeldaLioPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(PeldaLioModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
    emptyList()
}
