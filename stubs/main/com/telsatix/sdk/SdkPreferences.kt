// Stand-in for the beacons SDK's preferences (the SDK's core is not in the tree): its config (JSON,
// through Gson with the NativeId adapter), access token, device ids and whether its scan service was
// started, in the app's shared preferences "telsatix_sdk".
package com.telsatix.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.UUID

class SdkPreferences private constructor(private val context: Context) {
  private val prefs = context.getSharedPreferences("telsatix_sdk", Context.MODE_PRIVATE)

  fun getConfig(): SdkConfig? = prefs.getString("config", null)?.let { gson.fromJson(it, SdkConfig::class.java) }

  fun saveConfig(config: SdkConfig) = prefs.edit().putString("config", gson.toJson(config)).apply()

  fun getAccessToken(): String? = prefs.getString("access_token", null)

  fun getDeviceId(): String =
    prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }

  @SuppressLint("HardwareIds")
  fun getPlatformDeviceId(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

  fun isServiceStarted(): Boolean = prefs.getBoolean("service_started", false)

  internal fun setServiceStarted() = prefs.edit().putBoolean("service_started", true).apply()

  companion object {
    internal val gson: Gson = GsonBuilder().registerTypeHierarchyAdapter(NativeId::class.java, NativeIdTypeAdapter<NativeId>()).create()

    /** The preferences of the app's context last asked for. */
    internal var current: SdkPreferences? = null

    @JvmStatic
    fun getInstance(context: Context): SdkPreferences =
      current?.takeIf { it.context === context.applicationContext } ?: SdkPreferences(context.applicationContext).also { current = it }
  }
}

/** Stand-in: a reference to a class of the app, stored by its name. */
abstract class NativeId {
  fun getClassName(): String = javaClass.name
}
