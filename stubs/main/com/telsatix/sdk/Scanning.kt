// Stand-in for the beacons SDK's scanning (Bluetooth LE scanning is a device): the scan service only
// records whether it runs, the controller restarts it, and the settings that the remote config sets
// say whether scanning runs in the foreground and passively.
package com.telsatix.sdk

import logging.SdkLogger

class ScanService private constructor() {
  @Volatile private var running = false

  fun isRunning(): Boolean = running

  internal fun restart() {
    running = true
    SdkPreferences.current?.setServiceStarted()
  }

  companion object {
    private val instance = ScanService()

    @JvmStatic fun getInstance(): ScanService = instance
  }
}

object ScanController {
  @JvmStatic
  fun restart() {
    ScanService.getInstance().restart()
    SdkLogger.get().info("Beacon scanning restarted")
  }
}

class SdkSettings private constructor() {
  @Volatile private var foregroundScanEnabled = false
  @Volatile private var passiveScanning = false

  fun isForegroundScanEnabled(): Boolean = foregroundScanEnabled

  fun isPassiveScanning(): Boolean = passiveScanning

  internal fun update(foregroundScanEnabled: Boolean, passiveScanning: Boolean) {
    this.foregroundScanEnabled = foregroundScanEnabled
    this.passiveScanning = passiveScanning
  }

  companion object {
    private val instance = SdkSettings()

    @JvmStatic fun getInstance(): SdkSettings = instance
  }
}
