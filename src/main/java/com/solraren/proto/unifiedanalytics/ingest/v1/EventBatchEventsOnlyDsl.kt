/*
 * Wraps the builder of a batch that carries only events. Events are appended one at a time and can
 * be read back through a list view, and build returns the message. Appends and reads both go
 * through the same builder, so the view reflects every event added so far.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

import collections.readonly.a_2

public class EventBatchEventsOnlyDsl private constructor(
  private val builder: UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly.EventBatchEventsOnlyBuilder
) {
  /**
   * Returns an immutable instance of EventBatch_EventsOnly
   */
  public fun build(): UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly = builder.build()

  public fun a_2.addEvents(`value`: UnifiedAnalyticsEnvelopeProtos.Event) {
    // Each call appends one more event, so adding the same event twice leaves two entries.
    builder.addEvents(value)
  }

  /**
   * Each read wraps the builder's current events list in a new a_2.
   */
  public val events: a_2
    get() = a_2(builder.getEventsList())

  public companion object Factory {
    // The constructor is private, so every instance is created here around the given builder.
    public fun create(builder: UnifiedAnalyticsEnvelopeProtos.EventBatch_EventsOnly.EventBatchEventsOnlyBuilder):
        EventBatchEventsOnlyDsl = EventBatchEventsOnlyDsl(builder)
  }
}
