/*
 * Registers a React Native module under the name ObraNor with no methods of its own.
 */
package com.obranor

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class ObraNorModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = "ObraNor"
}
