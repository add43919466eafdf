/*
 * Collects replay events into one current bucket and turns it into a compressed batch for a URL.
 * Every public method is synchronized on the manager, so adding, serializing and resetting never
 * overlap. Listeners hear about each added event and about each reset.
 */
package session.replay

import com.solraren.proto.norlavo.v1.SessionRecordingV1
import app.norlavo.dispatch.BatchContainer
import app.webview4.Gzip
import app.webview4.StackTraces
import monitoring.LogMonitor
import events.ReplayEvent
import java.io.IOException

internal class BucketManager(private val position: SessionRecordingV1.EventPayload.Position) {
  private val maxBucketSize = 512 * 1024 // 512 KB

  private var bucket =  EventBucket(position)
  private val listeners =  mutableSetOf<BucketListener>()

  @Synchronized
  fun serialize(url: String, logMonitor: LogMonitor): BatchContainer {
    try {
      val ba = bucket.payload.build().toByteArray()
      return BatchContainer(Gzip.instance.compress(ba, bucket.stream), url).also {
        bucket.stream.reset()
      }
    } catch (e: IOException) {
      val msg = e.message ?: ""
      logMonitor.logException("SR-PAYLOAD-01 Bucket Serialization Failed", e.javaClass.name, msg, StackTraces.getStackTraceString(e), mapOf(
        "event_id" to "SR-PAYLOAD-01",
        "event_name" to "Bucket Serialization Failed",
        "error_message" to msg
      ))
      throw e
    }
  }

  @Synchronized
  fun reset() {
    // The bucket is replaced before listeners are told, so they see it already empty.
    bucket =  EventBucket(position)

    this.listeners.forEach() {
      it.onReset()
    }
  }

  @Synchronized
  fun addListener(listener: BucketListener) {
    listeners.add(listener)
  }

  @Synchronized
  fun addEvents(srEvents: List<ReplayEvent>) {
    // Listeners are told about each event right after it is added, in list order.
    srEvents.forEach {
      bucket.addEvent( it.toProto())
      listeners.forEach { listener ->
        listener.onEventAdded(it)
      }
    }
  }

  private fun  EventBucket.addEvent(event: SessionRecordingV1.Event) {
    this.payload.addEvents(event)
    // The count grows by each event's serialized size, so it tracks the payload's raw size before
    // compression.
    this.byteCount += event.toByteArray().count()
  }
}
