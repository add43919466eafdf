/*
 * Registers one native module named "ObraNor" with React Native's TurboModule system: getModule
 * builds ObraNorModule only for that name, and the info provider reports matching metadata under
 * the same key. The ReactModuleInfo is built by reflection, first through a six-argument
 * constructor, then through a seven-argument one that also takes hasConstants.
 */
package com.obranor

import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class ObraNorPackage : TurboReactPackage() {

  /**
   * Creates the ReactModuleInfo reflectively, trying the modern constructor first
   * and falling back to the legacy constructor when it is not available.
   */
  private fun createModuleInfo(): ReactModuleInfo {
    // Any Exception thrown by the reflective lookup or call, such as NoSuchMethodException,
    // selects the legacy path; if that path also fails, its exception reaches the caller.
    return try {
      createModernModuleInfo()
    } catch (exception: Exception) {
      LogInstrumentation.d("ObraNorPackage", "Modern constructor not found, using legacy constructor")
      createLegacyModuleInfo()
    }
  }

  private fun createLegacyModuleInfo():ReactModuleInfo {

    // Boolean::class.java is the primitive boolean class, so this matches only a constructor whose
    // flags are primitive booleans.
    val constructor = ReactModuleInfo::class.java.getConstructor(
      String::class.java,
      String::class.java,
      Boolean::class.java,
      Boolean::class.java,
      Boolean::class.java,
      Boolean::class.java,
      Boolean::class.java
    )
    return constructor.newInstance(
      "ObraNor",
      "ObraNor",
      false, // canOverrideExistingModule
      false, // needsEagerInit
      true, // hasConstants
      false, // isCxxModule
      true // isTurboModule
    )

  }

  private fun createModernModuleInfo(): ReactModuleInfo {

    val constructor = ReactModuleInfo::class.java.getConstructor(
      String::class.java,
      String::class.java,
      Boolean::class.java,
      Boolean::class.java,
      Boolean::class.java,
      Boolean::class.java
    )
    return constructor.newInstance(
      "ObraNor",
      "ObraNor",
      false, // canOverrideExistingModule
      false, // needsEagerInit
      false, // isCxxModule
      true // isTurboModule
    )

  }

  override fun getModule(
    name: String,
    reactContext: ReactApplicationContext
  ): NativeModule? =

    if (name == "ObraNor") {
      // The name must match exactly; every other name returns null.
      ObraNorModule(reactContext)
    } else {
      null
    }

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {

    return ReactModuleInfoProvider {
      // This runs on each provider call, so the reflection and any fallback log repeat every time
      // the map is requested.
      val createModuleInfo: ReactModuleInfo = createModuleInfo()

      return@ReactModuleInfoProvider mapOf("ObraNor" to createModuleInfo)
    }
  }

  companion object
}
