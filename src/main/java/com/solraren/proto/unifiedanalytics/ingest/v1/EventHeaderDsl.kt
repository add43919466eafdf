/*
 * Wraps an EventHeader builder whose one settable part is an already built EventInfo message.
 * Build returns the finished header.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class EventHeaderDsl private constructor(
  private val builder: UnifiedAnalyticsEnvelopeProtos.EventHeader.Builder
) {
  /**
   * Returns an immutable instance of EventHeader
   */
  public fun build(): UnifiedAnalyticsEnvelopeProtos.EventHeader = builder.build()

  @JvmName("setEventInfo")
  public fun setEventInfo(`value`: UnifiedAnalyticsEnvelopeProtos.EventInfo) {
    // The EventInfo must already be built, for example by EventInfoDsl.build, before it is passed
    // here.
    builder.setEventInfo(value)
  }

  public companion object Factory {
    public fun create(builder: UnifiedAnalyticsEnvelopeProtos.EventHeader.Builder): EventHeaderDsl =
        EventHeaderDsl(builder)
  }
}
