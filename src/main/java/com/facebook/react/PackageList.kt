/*
 * Every read of packages builds a new list of seven freshly made React packages in a fixed order,
 * so two reads never share instances.
 */
package com.facebook.react

import android.app.Application
import app.reactnative.DynamicAppIconPackage
import com.moengage.react.geofence.MoengageGeofencePackage
import com.obranor.ObraNorPackage
import io.evdezo.react.EvdezoReactPackage
import com.peldalio.reactnativesdk.PeldaLioPackage
import com.moengage.react.inbox.MoengageInboxPackage
import com.solraren.rn.SolrarenPackage

/**
 * The React packages that the app's native libraries bring (what autolinking lists).
 */
class PackageList(private val application: Application) {
  /**
   * A getter rather than a stored list, so each access constructs the packages again.
   */
  val packages: List<ReactPackage>
    get() = listOf(
      DynamicAppIconPackage(),
      ObraNorPackage(),
      EvdezoReactPackage(),
      PeldaLioPackage(),
      MoengageGeofencePackage(),
      MoengageInboxPackage(),
      SolrarenPackage()
    )
}
