// Stand-in for MoEngage's geofence plugin helper and the geofence SDK behind it (AARs, not served as
// jars; fetching fences and registering them with Play services location is a device service). It
// reads the app id that the plugin's payload names ({"accountMeta":{"appId":...}}), hands the call
// to the running MoEngage instance of that app, and keeps per app id whether monitoring is on,
// printing each change.
package com.moengage.plugin.base.geofence.internal

import android.content.Context
import com.moengage.core.MoEngage
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class GeofencePluginHelper {

  fun startGeofenceMonitoring(context: Context, payload: String) = setMonitoring(payload, true)

  fun stopGeofenceMonitoring(context: Context, payload: String) = setMonitoring(payload, false)

  private fun setMonitoring(payload: String, on: Boolean) {
    val appId = JSONObject(payload).getJSONObject("accountMeta").getString("appId")
    val instance = MoEngage.instance?.takeIf { it.appId == appId }
    val state = if (on) "on" else "off"
    when {
      instance == null -> println("geofence: no MoEngage instance for app $appId")
      (monitoring[appId] == true) == on -> println("geofence: monitoring stays $state for app $appId")
      else -> {
        monitoring[appId] = on
        println("geofence: monitoring $state for app $appId")
      }
    }
  }

  private companion object {
    /** Whether monitoring is on, per app id, for the process (as the SDK keeps it). */
    val monitoring = ConcurrentHashMap<String, Boolean>()
  }
}
