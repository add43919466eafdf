// Stand-in for the beacons SDK's permission check (not in the tree): the runtime permissions that
// beacon scanning needs (location; from Android 12 on, Bluetooth scan and connect) that the app
// has not been granted.
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object PermissionUtils {
  @JvmStatic
  fun getMissingPermissions(context: Context): List<String> {
    val needed = listOf(Manifest.permission.ACCESS_FINE_LOCATION) +
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
      } else emptyList()
    return needed.filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
  }
}
