package com.facebook.react

import android.app.Application
import com.peldalio.reactnativesdk.PeldaLioPackage

/**
 * The React packages that the app's native libraries bring (what autolinking lists).
 */
class PackageList(private val application: Application) {
  val packages: List<ReactPackage>
    get() = listOf(
      PeldaLioPackage(),
    )
}
