// Stand-in for the beacons SDK's device info (not in the tree): platform, battery, background
// restriction, location and last process exit, read from Android's services.
package device

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Build

object DeviceInfo {
  @JvmStatic fun getPlatform(): String? = "Android"

  @JvmStatic
  fun getBatteryInfo(context: Context): String? {
    val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
    val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
    if (level < 0 || scale <= 0) return null
    return "${level * 100 / scale}%, plugged=${battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0}"
  }

  @JvmStatic
  fun isBackgroundRestricted(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
      (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isBackgroundRestricted

  @JvmStatic
  fun getLocationInfo(context: Context): String? {
    val location = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
    return "enabled=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && location.isLocationEnabled}"
  }

  @JvmStatic
  fun getProcessExitInfo(context: Context): String? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
    val activities = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return activities.getHistoricalProcessExitReasons(context.packageName, 0, 1).firstOrNull()
      ?.let { "reason=${it.reason}, ${it.description}" }
  }
}
