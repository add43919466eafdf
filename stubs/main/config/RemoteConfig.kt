// Stand-in for the beacons SDK's remote config (the SDK's core is not in the tree): the settings an
// app config answer gives, compared by value with the one stored.
package config

import com.telsatix.api.models.AppConfigResponse

data class RemoteConfig(val foregroundScan: Boolean, val passiveScanning: Boolean) {
  constructor(response: AppConfigResponse) : this(response.foregroundScan ?: false, response.passiveScanning ?: false)
}
