// Stand-in for the beacons SDK's entry point (the SDK's core is neither in the tree nor served).
// initialize stores the config, follows the app's activities for ForegroundObserver (in the
// foreground while one is started, as the process lifecycle would) and enqueues the SDK's workers:
// fetch beacons, remote config, diagnostics. The config in use is the stored one.
package com.telsatix.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import client.ApiClient
import com.telsatix.sdk.internal.DiagnosticsWorkRequest
import com.telsatix.sdk.internal.FetchBeaconsWorkRequest
import com.telsatix.sdk.internal.ForegroundObserver
import com.telsatix.sdk.internal.RemoteConfigWorkRequest
import logging.SdkLogger

object BeaconsSdk {
  private var application: Application? = null
  private var foregroundObserver: ForegroundObserver? = null

  @JvmStatic fun isInitialized(): Boolean = application != null

  @JvmStatic
  fun initialize(application: Application, config: SdkConfig) {
    SdkPreferences.getInstance(application).saveConfig(config)
    this.application = application
    val observer = ForegroundObserver().also { foregroundObserver = it }
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      private var started = 0
      override fun onActivityStarted(activity: Activity) { if (started++ == 0) observer.onEnterForeground() }
      override fun onActivityStopped(activity: Activity) { if (--started == 0) observer.onEnterBackground() }
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
      override fun onActivityResumed(activity: Activity) {}
      override fun onActivityPaused(activity: Activity) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
      override fun onActivityDestroyed(activity: Activity) {}
    })
    val work = WorkManager.getInstance(application)
    listOf(FetchBeaconsWorkRequest::class.java, RemoteConfigWorkRequest::class.java, DiagnosticsWorkRequest::class.java)
      .forEach { work.enqueue(OneTimeWorkRequest(it)) }
    SdkLogger.get().info("Initialized with the server %s", config.baseUrl)
  }

  @JvmStatic fun getInstance(): BeaconsSdk = if (isInitialized()) this else throw SdkNotInitializedException()

  fun isPassiveScanning(): Boolean = SdkSettings.getInstance().isPassiveScanning()

  @JvmStatic fun isInBackground(): Boolean? = foregroundObserver?.isInBackground

  @JvmStatic fun getConfig(): SdkConfig = SdkPreferences.current?.getConfig() ?: throw SdkNotInitializedException()

  @JvmStatic fun getApiClient(): ApiClient = ApiClient(getConfig())
}

/** Stand-in: the SDK's config, its beacons server and the app's key there. */
data class SdkConfig(val baseUrl: String, val apiKey: String)

/** Stand-in: thrown where the SDK is used before it is initialized. */
class SdkNotInitializedException : IllegalStateException("BeaconsSdk is not initialized")
