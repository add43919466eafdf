/*
 * Covers the automatic start on activity creation and its opt-out through a false autostart
 * meta-data entry. A server built from the example JSON writes each request it serves to log, and
 * the tests look for the config request line there. The Before step puts the server's config URL
 * into a system property before any activity is built. waitFor polls the log while running the
 * main looper.
 */
package app.solraren

import ae.elnetia.android.MainActivity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.startup.InitializationProvider
import app.solraren.init.AutoStartInitializer
import host.HostRunner
import host.SolrarenServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** The SDK starts through the manifest's androidx.startup provider when MainActivity is created. */
@RunWith(HostRunner::class)
class SolrarenStartTest {
  private val log = ByteArrayOutputStream()
  private val server = SolrarenServer(
    Json.parseToJsonElement(File("stubs/solraren-example/solraren-data.json").readText()).jsonObject,
    PrintStream(log, true),
  )
  /**
   * The log line the tests wait for: a GET of this package's config answered with 200.
   */
  private val configRequest = "GET /android/config/v2/ae.elnetia.android.json -> 200"

  @Before
  fun startServer() {
    System.setProperty("solraren.config", server.start().url + "/android/config/")
  }

  @After
  fun stopServer() = server.stop()

  /** Runs the main looper until [done] or [millis] have passed. */
  private fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    // Checks done once more after the loop, so a condition met on the last pass still counts and a
    // timeout returns false.
    return done()
  }

  @Suppress("UNCHECKED_CAST")
  private fun callbacks(application: Application) =
    Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
      .get(application) as MutableList<Application.ActivityLifecycleCallbacks>

  @Test
  fun startsWhenMainActivityIsCreatedAndFetchesItsConfig() {
    Robolectric.buildActivity(MainActivity::class.java).setup()
    assertTrue(log.toString(), waitFor { configRequest in log.toString() })
  }

  @Test
  fun metaDataFalseTurnsTheAutoStartOff() {
    val application = RuntimeEnvironment.getApplication()
    // Android reads the meta-data before the app starts: here the provider runs again after it is set.
    synchronized(callbacks(application)) { callbacks(application).removeAll { it is AutoStartInitializer } }
    shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName).applicationInfo!!.metaData =
      Bundle().apply { putBoolean("com.solraren.android.autostart", false) }
    // Runs InitializationProvider again under the app's androidx-startup authority, so the
    // initializers read the meta-data set just above.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "ae.elnetia.android.androidx-startup")

    assertFalse(callbacks(application).any { it is AutoStartInitializer })
    Robolectric.buildActivity(MainActivity::class.java).setup()
    // Shorter than the default 10 s wait, because here the condition must stay false for the whole
    // time.
    assertFalse(waitFor(3_000) { configRequest in log.toString() })
  }
}
