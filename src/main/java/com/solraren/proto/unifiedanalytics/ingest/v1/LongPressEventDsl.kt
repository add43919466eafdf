/*
 * Wraps a LongPressEvent builder, exposing its target view path as a read-write target property;
 * create supplies the instance and build returns the finished message.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class LongPressEventDsl private constructor(
  private val builder: UnifiedAnalyticsEventsProtos.LongPressEvent.LongPressEventBuilder,
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: UnifiedAnalyticsEventsProtos.LongPressEvent.LongPressEventBuilder): LongPressEventDsl = LongPressEventDsl(builder)
  }

  /**
   * Published so inline callers can reach it.
   */
  @PublishedApi
  internal fun build(): UnifiedAnalyticsEventsProtos.LongPressEvent = builder.build()

  /**
   * <code>string target_view_path = 2;</code>
   */
  public var target: String
    get() = builder.getTargetViewPath()
    set(value) {
      builder.setTargetViewPath(value)
    }
}
