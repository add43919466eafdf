/*
 * Tests the beacons SDK's start-up initializer and its three WorkManager workers against a
 * BeaconsServer loaded from the example beacons data. Each test first stores a config (server URL
 * and API key) in SdkPreferences, which the initializer and workers read; the key "unknown-key"
 * makes the server refuse, turning each worker into FAILURE while earlier stored data stays. Work
 * finishes asynchronously, so waitFor idles the main looper while polling.
 */
package com.telsatix.sdk

import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.telsatix.sdk.internal.DiagnosticsWorkRequest
import com.telsatix.sdk.internal.FetchBeaconsWorkRequest
import com.telsatix.sdk.internal.RemoteConfigWorkRequest
import config.RemoteConfig
import host.BeaconsServer
import host.HostRunner
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import remoteconfig.RemoteConfigApplier
import java.io.File

/**
 * One BeaconsServer in the companion object serves all tests, and SdkPreferences, BeaconStore and
 * SdkSettings are reached through getInstance, so each test stores its own config before running
 * work.
 */
@RunWith(HostRunner::class)
class TelsatixSdkTest {
  /**
   * A getter, so each use reads the current Robolectric application.
   */
  private val app get() = RuntimeEnvironment.getApplication()

  /** Stores the SDK's config, as its initialize does. */
  private fun storeConfig(apiKey: String = "app-key-1") = SdkPreferences.getInstance(app).saveConfig(SdkConfig(server.url, apiKey))

  /** The start's initializer finishes on the main thread before the test stores anything. */
  @Before
  fun finishStart() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * Runs queued main-thread tasks between checks so posted steps can finish, and fails with the
   * given name after 10 s instead of hanging.
   */
  private fun waitFor(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
      check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(5)
    }
  }

  /**
   * Enqueues the worker once with the given input, waits until the operation completes, then reads
   * its Result; the tests compare its toString, SUCCESS or FAILURE.
   */
  private fun run(worker: Class<out ListenableWorker>, input: Data = workDataOf()): ListenableWorker.Result {
    val work = WorkManager.getInstance(app).enqueue(OneTimeWorkRequest(worker, input))
    waitFor(worker.simpleName) { work.isCompleted }
    return runBlocking { work.await() }
  }

  /**
   * Only the WorkManager log lines that record a worker's outcome; others, such as the first
   * "initialized", are filtered out.
   */
  private fun workOutcomes() = ShadowLog.getLogsForTag("WorkManager").map { it.msg }.filter { it.endsWith("SUCCESS") || it.endsWith("FAILURE") }

  @Test
  fun initializerRunsAfterWorkManagerAndInitializesOnceWithStoredConfig() {
    // WorkManager was initialized before the SDK's initializer ran, and with no stored config the
    // initializer left the SDK uninitialized.
    assertEquals("initialized", ShadowLog.getLogsForTag("WorkManager").first().msg)
    assertFalse("no stored config at the start: the SDK is left alone", BeaconsSdk.isInitialized())

    storeConfig()
    // Two create calls after storing a config must initialize once, giving one init log line.
    TelsatixSdkInitializer().create(app)
    TelsatixSdkInitializer().create(app)
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(BeaconsSdk.isInitialized())
    assertEquals(1, ShadowLog.getLogsForTag("TelsatixSdk").count { it.msg == "TelsatixSdk instance was initialized by TelsatixSdkInitializer" })

    // Initialization schedules the three workers; sorting makes the check independent of which one
    // finishes first.
    waitFor("the SDK's workers") { workOutcomes().size >= 3 }
    assertEquals(
      listOf("DiagnosticsWorkRequest: SUCCESS", "FetchBeaconsWorkRequest: SUCCESS", "RemoteConfigWorkRequest: SUCCESS"),
      workOutcomes().sorted(),
    )
  }

  @Test
  fun fetchBeaconsSavesOnSuccessAndKeepsThemOnApiError() {
    storeConfig()
    // Empties the store so the beacons checked next are known to come from the server.
    BeaconStore.getInstance().saveBeacons(emptyList())
    assertEquals("SUCCESS", run(FetchBeaconsWorkRequest::class.java).toString())
    val fetched = BeaconStore.getInstance().getBeacons()
    assertEquals(listOf("Entrance", "Checkout"), fetched.map { it.name })
    assertEquals(2, fetched[1].minor)

    storeConfig("unknown-key")
    // A refused fetch leaves the beacons of the first run in place.
    assertEquals("FAILURE", run(FetchBeaconsWorkRequest::class.java).toString())
    assertEquals(fetched, BeaconStore.getInstance().getBeacons())
  }

  @Test
  fun remoteConfigSavedAndAppliedOnlyWhenChangedOrForced() {
    storeConfig()
    val settings = SdkSettings.getInstance()
    // The config the server returns for app-key-1.
    val served = RemoteConfig(foregroundScan = true, passiveScanning = false)
    assertEquals("SUCCESS", run(RemoteConfigWorkRequest::class.java).toString())
    assertEquals(served, ConfigStorage.get(app).remoteConfig)
    assertTrue(settings.isForegroundScanEnabled())

    // The stored config still equals the served one, so the next run sees no change and leaves
    // these local settings in place.
    RemoteConfigApplier.apply(app, RemoteConfig(foregroundScan = false, passiveScanning = true))
    assertEquals("SUCCESS", run(RemoteConfigWorkRequest::class.java).toString())
    assertFalse("an unchanged config is not applied again", settings.isForegroundScanEnabled())

    // FORCE in the input data makes the worker apply the served config even though it has not
    // changed.
    assertEquals("SUCCESS", run(RemoteConfigWorkRequest::class.java, workDataOf("FORCE" to true)).toString())
    assertTrue("FORCE applies it anyway", settings.isForegroundScanEnabled())
    assertFalse(settings.isPassiveScanning())

    storeConfig("unknown-key")
    assertEquals("FAILURE", run(RemoteConfigWorkRequest::class.java).toString())
    // A refused request keeps the stored config.
    assertEquals(served, ConfigStorage.get(app).remoteConfig)
  }

  @Test
  fun diagnosticsSentAndFailureWhenRejected() {
    storeConfig()
    val before = server.reports.size
    assertEquals("SUCCESS", run(DiagnosticsWorkRequest::class.java).toString())
    // Exactly one new report per successful run; its items are name/value pairs turned into a map
    // here.
    val report = server.reports.drop(before).single()
    assertEquals(SdkPreferences.getInstance(app).getDeviceId(), report["deviceId"]!!.jsonPrimitive.content)
    val items = report["items"]!!.jsonArray.associate { it.jsonObject["name"]!!.jsonPrimitive.content to it.jsonObject["value"]!!.jsonPrimitive.content }
    assertEquals(app.packageName, items["packageName"])
    assertEquals("1.12.10", items["sdkVersion"])

    storeConfig("unknown-key")
    assertEquals("FAILURE", run(DiagnosticsWorkRequest::class.java).toString())
    // The refused report is not recorded, so the count stays one above where it started.
    assertEquals(before + 1, server.reports.size)
  }

  companion object {
    /**
     * Loaded and started once, on first use of the class, and shared by all its tests.
     */
    val server: BeaconsServer = BeaconsServer.load(File("stubs/telsatix-example/beacons-data.json")).start()
  }
}
