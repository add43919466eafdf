/*
 * Holds one payload builder, already set with version "1" and the given position, together with a
 * running count of the event bytes added to it.
 */
package session.replay

import com.solraren.proto.norlavo.v1.SessionRecordingV1

internal class EventBucket(position: SessionRecordingV1.EventPayload.Position) : BucketBase() {

  val payload:  SessionRecordingV1.EventPayload.Builder = SessionRecordingV1.EventPayload.newBuilder()
   var byteCount: Int = 0

  init {
    System.currentTimeMillis()
    payload.setVersion("1")
    payload.setPosition(position)
  }
}
