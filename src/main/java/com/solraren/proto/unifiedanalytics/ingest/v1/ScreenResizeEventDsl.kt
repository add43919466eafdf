/*
 * Wraps a ScreenResizeEvent builder with one Long property and a build step that returns the
 * message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class ScreenResizeEventDsl private constructor(
  private val builder: UnifiedAnalyticsEventsProtos.ScreenResizeEvent.ScreenResizeEventBuilder,
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: UnifiedAnalyticsEventsProtos.ScreenResizeEvent.ScreenResizeEventBuilder): ScreenResizeEventDsl =
        ScreenResizeEventDsl(builder)
  }

  @PublishedApi
  internal fun build(): UnifiedAnalyticsEventsProtos.ScreenResizeEvent = builder.build()

  /**
   * <code>uint64 timestamp = 2;</code>
   */
  public var timestamp: Long
    get() = builder.getDurationMs()
    set(value) {
      // timestamp is stored through the builder's duration field, and the getter reads it back
      // from that same field.
      builder.setDurationMs(value)
    }
}
