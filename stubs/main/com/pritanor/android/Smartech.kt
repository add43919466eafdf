// Stand-in for the Smartech SDK's entry point (its core is not in the tree and not served):
// install/update tracking kept in preferences and recorded as the tree's EventRecord.
package com.pritanor.android

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.pritanor.android.event.EventRecord
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The SDK's entry point: one instance for the application.
 */
class Smartech private constructor(private val application: WeakReference<Application>) {

  private var preferences: SharedPreferences? = null

  /** The events recorded since start, oldest first. */
  internal val trackedEvents = ArrayList<EventRecord>()

  fun initializeSdk(application: Application) {
    preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
  }

  /**
   * Records an install on the first start, an update when the app's version changed since the
   * last start, and nothing otherwise.
   */
  fun trackAppInstallUpdateBySmartech() {
    val app = application.get() ?: return
    val prefs = preferences ?: return
    val info = app.packageManager.getPackageInfo(app.packageName, 0)
    val versionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    val current = "${info.versionName}/$versionCode"
    val saved = prefs.getString(KEY_APP_VERSION, null)
    val eventName = when (saved) {
      null -> EVENT_INSTALL
      current -> return
      else -> EVENT_UPDATE
    }
    trackedEvents += EventRecord().apply {
      id = UUID.randomUUID().toString()
      this.eventName = eventName
      eventCategory = "system"
      eventPayload = "{\"appVersion\":\"$current\",\"previousVersion\":\"${saved ?: ""}\"}"
      eventDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date())
    }
    prefs.edit().putString(KEY_APP_VERSION, current).apply()
  }

  companion object {
    internal const val PREFERENCES = "smartech_preferences"
    internal const val KEY_APP_VERSION = "app_version"
    internal const val EVENT_INSTALL = "app_installed"
    internal const val EVENT_UPDATE = "app_updated"

    @Volatile
    private var instance: Smartech? = null

    @JvmStatic
    fun getInstance(application: WeakReference<Application>): Smartech =
      instance ?: synchronized(this) { instance ?: Smartech(application).also { instance = it } }
  }
}
