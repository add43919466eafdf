// Stand-in for the beacons SDK's remote config applier (the SDK's core is not in the tree): the
// config's values become the SDK's scan settings.
package remoteconfig

import android.content.Context
import com.telsatix.sdk.SdkSettings
import config.RemoteConfig
import logging.SdkLogger

object RemoteConfigApplier {
  @JvmStatic
  fun apply(context: Context, config: RemoteConfig) {
    SdkSettings.getInstance().update(config.foregroundScan, config.passiveScanning)
    SdkLogger.get().info("Applied %s", config)
  }
}
