/*
 * Stores two events through PendingEventStore and uploads them with
 * UploaderService.uploadWithRetry to a server whose number of failed uploads comes from its JSON
 * settings. It then counts what stays stored. Each upload call starts a new server and keeps it in
 * server so After can stop it. The server's uploads list holds one entry per accepted batch, as
 * readable event lines.
 */
package app.upload

import analytics.model.SdkState
import com.google.protobuf.Empty
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.LibraryInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenviewInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.EventInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.ScreenviewStartEvent
import eventstore.PendingEventStore
import host.HostRunner
import host.SolrarenServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.net.URL

/** Stored events go up as one protobuf batch; a batch the server fails stays stored for the next cycle. */
@RunWith(HostRunner::class)
class UploaderServiceTest {
  private val store = PendingEventStore(RuntimeEnvironment.getApplication())
  private val session = SdkState(packageName = "ae.elnetia.android")
  private var server: SolrarenServer? = null

  @After
  fun stopServer() {
    server?.stop()
  }

  private fun store() {
    // Both events share this batch header, which is why every upload line ends with the same
    // library name and version.
    val header = BatchHeader.newBuilder().setBaseLibrary(LibraryInfo.newBuilder().setName("android_legacy").setVersionString("4.50.0").build()).build()
    // The same EventHeader builder is reused, so the second event's header is this one plus the
    // screenview info added below.
    val info = EventHeader.newBuilder().setEventInfo(EventInfo.newBuilder().build())
    store.insertPendingEvent(Event.newBuilder().setHeader(info.build()).setSessionStart(Empty.getDefaultInstance()).build(), header)
    val screen = ScreenviewInfo.newBuilder().setScreenName("ae.elnetia.android.MainActivity").build()
    store.insertPendingEvent(
      Event.newBuilder().setHeader(info.setScreenviewInfo(screen).build()).setScreenviewStart(ScreenviewStartEvent.newBuilder().build()).build(),
      header,
    )
  }

  private fun upload(failures: Int): Boolean = runBlocking {
    // Replaces any earlier server in the field, so a test that uploads twice must stop the first
    // server itself; After stops only the last one.
    val stand = SolrarenServer(JsonObject(mapOf("upload_failures" to JsonPrimitive(failures)))).start().also { server = it }
    UploaderService().uploadWithRetry(store, session, URL(stand.url + "/"))
  }

  /**
   * Counts what PendingEventStore still holds by collecting its pending-events flow.
   */
  private fun pending() = runBlocking { store.getPendingEvents().toList().size }

  @Test
  fun uploadSendsTheStoredEventsAsOneBatchAndDeletesThem() {
    store()
    assertTrue(upload(failures = 0))
    // single() also asserts that exactly one batch reached the server, holding both events in the
    // order they were stored.
    assertEquals(
      listOf(
        "SESSION_START (android_legacy 4.50.0)",
        "SCREENVIEW_START screen=ae.elnetia.android.MainActivity (android_legacy 4.50.0)",
      ),
      server!!.uploads.single(),
    )
    assertEquals(0, pending())
  }

  @Test
  fun failedUploadKeepsTheEventsForTheNextCycle() {
    store()
    assertFalse(upload(failures = 1))
    assertEquals(2, pending())
    // Stops the server that failed the first upload before the next upload call replaces it in the
    // field.
    server!!.stop()
    assertTrue(upload(failures = 0))
    assertEquals(0, pending())
  }
}
