/*
 * Runs the remote configuration refresh against a local stub server and checks what
 * SdkStateManager keeps. A 200 answer stores the configuration and its ETag. A following
 * conditional request answered 304 leaves both unchanged. A 404 from a server with no apps leaves
 * none. The refresh runs on the refresher's own thread, so the tests poll the server's request log
 * and then drain the main looper.
 */
package app.config.refresh

import android.os.Looper
import app.device.BuildInfo
import app.network.HttpClient
import host.HostRunner
import host.SolrarenServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.state.SdkStateManager
import store.LocalStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** The remote config: downloaded and kept (200), kept as it is (304), absent for an unknown app (404). */
@RunWith(HostRunner::class)
class ConfigurationRefreshTest {
  /**
   * The server writes one line per request here, and refresh waits for the expected line to
   * appear.
   */
  private val log = ByteArrayOutputStream()
  private val server = SolrarenServer(
    Json.parseToJsonElement(File("stubs/solraren-example/solraren-data.json").readText()).jsonObject,
    PrintStream(log, true),
  )
  private val application = RuntimeEnvironment.getApplication()
  private lateinit var stateManager: SdkStateManager
  private val downloader = ConfigurationDownloader(HttpClient(), BuildInfo("release"))

  @Before
  fun setUp() {
    // Points the configuration requests at the stub server; it must be set before any refresh
    // starts.
    System.setProperty("solraren.config", server.start().url + "/android/config/")
    // LocalStore must be attached before SdkStateManager is built, because its constructor loads
    // the state through LocalStore.
    LocalStore.attach(application)
    stateManager = SdkStateManager(application)
  }

  @After
  fun stopServer() = server.stop()

  /** One refresh through the code's own paths, run until the answer is handled. */
  private fun refresh(request: String) {
    // Each refresh uses a new refresher but the same state manager, so the second refresh can send
    // the stored ETag as If-None-Match.
    ConfigurationAutoRefresher(stateManager, downloader).start()
    val end = System.currentTimeMillis() + 10_000
    // Waits up to 10 seconds for the request line; on a timeout the test goes on to its asserts
    // anyway.
    while (request !in log.toString() && System.currentTimeMillis() < end) Thread.sleep(10)
    // The answer is handled on the refresher's thread, then saved on the main thread.
    repeat(50) {
      Thread.sleep(10)
      // Each idle runs the main-thread work queued so far; 50 rounds of 10 ms give the save about
      // half a second to arrive.
      shadowOf(Looper.getMainLooper()).idle()
    }
  }

  @Test
  fun okKeepsTheConfigAndNotModifiedKeepsItAsItIs() {
    refresh("v2/ae.elnetia.android.json -> 200")
    val kept = stateManager.session()
    assertEquals(4021L, kept.remoteConfiguration!!.csProjectId)
    assertEquals("${server.url}/", kept.buildSdkConfig().accountConfig().baseUrl().toString())
    assertTrue(kept.buildSdkConfig().accountConfig().enabledForCollection())
    assertTrue(kept.eTag.isNotEmpty())

    refresh("v2/ae.elnetia.android.json [If-None-Match] -> 304")
    assertEquals(kept.remoteConfiguration, stateManager.session().remoteConfiguration)
    assertEquals(kept.eTag, stateManager.session().eTag)
  }

  @Test
  fun unknownAppKeepsNoConfig() {
    // A server with empty data knows no app, so the request gets 404; the property is pointed at
    // this server before the refresh.
    val empty = SolrarenServer(JsonObject(emptyMap()), PrintStream(log, true)).start()
    System.setProperty("solraren.config", empty.url + "/android/config/")
    refresh("v2/ae.elnetia.android.json -> 404")
    empty.stop()
    assertNull(stateManager.session().remoteConfiguration)
    assertEquals(null, stateManager.session().buildSdkConfig().accountConfig().baseUrl())
  }
}
