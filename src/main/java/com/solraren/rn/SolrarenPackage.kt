/*
 * Gives React Native this library's native modules, building a new set for each context it is
 * asked for.
 */
package com.solraren.rn

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.solraren.rn.eventEmitter.CSEventEmitterModuleImpl
import util.ModuleListener
import util.ReactNativeViewFinder
import webview.WebViewInjector

/**
 * Registers SolrarenModule, CSEventEmitterModule and ErrorAnalysisModule, with one emitter that
 * they share, and HeapReactNativeBridgeModule.
 */
class SolrarenPackage : ReactPackage {
  /**
   * Each call creates fresh instances, including a new emitter, web view injector and UI thread
   * helper.
   */
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    // One instance is shared by both modules that take it. CSEventEmitterModuleImpl.sendEvent
    // returns early while its count is zero, so with separate emitters, listeners counted on one
    // would never open the other.
    val emitter = CSEventEmitterModuleImpl(reactContext)
    return listOf(
      SolrarenModule(reactContext, WebViewInjector(), emitter, ModuleListener(), ReactNativeViewFinder()),
      CSEventEmitterModule(reactContext, emitter),
      ErrorAnalysisModule(reactContext),
      HeapReactNativeBridgeModule(reactContext),
    )
  }
}
