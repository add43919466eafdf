/*
 * Calls the geofence module's start and stop twice each for the running app's id, then once with
 * an unknown id. It captures System.out to check the line each call prints, where a repeated call
 * reports that monitoring stays as it was.
 */
package com.moengage.react.geofence

import ae.elnetia.android.MainApplication
import com.moengage.core.MoEngage
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(HostRunner::class)
class GeofenceModuleTest {
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication

  @Test
  fun startAndStopTurnMonitoringOnAndOffForTheAppsId() {
    val module = app.reactHost.nativeModules[NativeMoEngageGeofenceSpec.NAME] as NativeMoEngageGeofenceSpec
    val appId = MoEngage.instance!!.appId
    val payload = """{"accountMeta":{"appId":"$appId"}}"""
    val out = ByteArrayOutputStream()
    val console = System.out
    System.setOut(PrintStream(out, true))
    try {
      module.startGeofenceMonitoring(payload)
      module.startGeofenceMonitoring(payload)
      module.stopGeofenceMonitoring(payload)
      module.stopGeofenceMonitoring(payload)
      module.startGeofenceMonitoring("""{"accountMeta":{"appId":"OTHER_APP"}}""")
    } finally {
      // Restored in finally so the output of later tests is not lost if a call throws.
      System.setOut(console)
    }
    // lines() leaves an empty string after the last newline, which the filter drops.
    assertEquals(
      listOf(
        "geofence: monitoring on for app $appId",
        "geofence: monitoring stays on for app $appId",
        "geofence: monitoring off for app $appId",
        "geofence: monitoring stays off for app $appId",
        "geofence: no MoEngage instance for app OTHER_APP"
      ),
      out.toString().lines().filter { it.isNotEmpty() }
    )
  }
}
