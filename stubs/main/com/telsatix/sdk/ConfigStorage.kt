// Stand-in for the beacons SDK's config storage (the SDK's core is not in the tree): the last remote
// config saved (JSON through Gson) and the device token, in the app's shared preferences
// "telsatix_config".
package com.telsatix.sdk

import android.content.Context
import config.RemoteConfig

class ConfigStorage private constructor(context: Context) {
  private val prefs = context.getSharedPreferences("telsatix_config", Context.MODE_PRIVATE)

  val remoteConfig: RemoteConfig?
    get() = prefs.getString("remote_config", null)?.let { SdkPreferences.gson.fromJson(it, RemoteConfig::class.java) }

  fun saveRemoteConfig(config: RemoteConfig) = prefs.edit().putString("remote_config", SdkPreferences.gson.toJson(config)).apply()

  fun getDeviceToken(): String? = prefs.getString("device_token", null)

  companion object {
    @JvmStatic fun get(context: Context): ConfigStorage = ConfigStorage(context.applicationContext)
  }
}
