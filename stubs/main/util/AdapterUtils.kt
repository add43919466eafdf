// Stand-in for the beacons SDK's adapter states (not in the tree): whether the Bluetooth and
// location adapters are on (Bluetooth is a device: read through Android's BluetoothManager only).
package util

import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.os.Build

object AdapterUtils {
  @JvmStatic
  fun getAdapterStates(context: Context): Map<String, Boolean> {
    val bluetooth = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    val location = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    return mapOf(
      "bluetooth" to (bluetooth?.isEnabled == true),
      "location" to (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && location?.isLocationEnabled == true),
    )
  }
}
