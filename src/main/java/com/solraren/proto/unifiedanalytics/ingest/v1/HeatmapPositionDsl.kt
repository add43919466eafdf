/*
 * Exposes a HeatmapPosition builder as three mutable properties whose getters and setters go
 * straight to the builder, so the wrapper keeps no values of its own.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class HeatmapPositionDsl private constructor(
  private val builder: UnifiedAnalyticsEventsProtos.HeatmapPosition.HeatmapPositionBuilder,
) {
  public companion object {
    /**
     * PublishedApi lets public inline functions call this internal factory, and the private
     * constructor leaves it as the only way to get an instance.
     */
    @PublishedApi
    internal fun create(builder: UnifiedAnalyticsEventsProtos.HeatmapPosition.HeatmapPositionBuilder): HeatmapPositionDsl = HeatmapPositionDsl(builder)
  }

  @PublishedApi
  internal fun build(): UnifiedAnalyticsEventsProtos.HeatmapPosition = builder.build()

  /**
   * <code>string id = 1;</code>
   */
  public var id: String
    get() = builder.getReference()
    set(value) {
      builder.setReference(value)
    }

  /**
   * <code>int32 x = 2;</code>
   */
  public var x: Int
    get() = builder.getX()
    set(value) {
      builder.setX(value)
    }

  /**
   * <code>int32 y = 3;</code>
   */
  public var y: Int
    get() = builder.getY()
    set(value) {
      builder.setY(value)
    }
}
