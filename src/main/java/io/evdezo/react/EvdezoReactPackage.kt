/*
 * Registers SmartechNudgesModule with React Native as a TurboModule and provides no view managers.
 */
package io.evdezo.react

import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.uimanager.ViewManager

class EvdezoReactPackage : TurboReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == NAME) {
      SmartechNudgesModule(reactContext)
    } else {
      null
    }

  override fun createViewManagers(
    reactContext: ReactApplicationContext
  ) = emptyList<ViewManager<*, *>>()

  /**
   * Declares the module as a turbo module that is created on demand, has no constants and cannot
   * replace an existing module with the same name.
   */
  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    mapOf(
      NAME to ReactModuleInfo(
        name = NAME,
        className = NAME,
        canOverrideExistingModule = false,
        needsEagerInit = false,
        hasConstants = false,
        isCxxModule = false,
        isTurboModule = true
      )
    )
  }

  companion object {
    const val NAME = SmartechNudgesModule.NAME
  }
}
