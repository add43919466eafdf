// Stand-in for the beacons SDK's diagnostics models (the SDK's core is not in the tree): a report of
// named string items about the device, the app and the SDK, sent as JSON.
package model

import java.util.Date

class AppDiagnosticsRequest {
  private var timestamp: Date? = null
  private var userId: String? = null
  private var deviceId: String? = null
  private var platformDeviceId: String? = null
  private val items = mutableListOf<DiagnosticsItem>()

  fun timestamp(timestamp: Date) = apply { this.timestamp = timestamp }
  fun userId(userId: String?) = apply { this.userId = userId }
  fun deviceId(deviceId: String?) = apply { this.deviceId = deviceId }
  fun platformDeviceId(platformDeviceId: String?) = apply { this.platformDeviceId = platformDeviceId }
  fun addItem(item: DiagnosticsItem) = apply { items += item }
  fun getItems(): List<DiagnosticsItem> = items
}

class DiagnosticsItem {
  private var name: String? = null
  private var value: String? = null

  fun name(name: String) = apply { this.name = name }
  fun value(value: String) = apply { this.value = value }
  override fun toString() = "$name=$value"
}
