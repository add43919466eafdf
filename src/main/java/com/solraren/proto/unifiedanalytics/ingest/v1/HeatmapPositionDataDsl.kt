/*
 * Wraps a HeatmapPositionData builder for Kotlin builder blocks: an instance comes only from
 * create, the caller assigns position, and build returns what the wrapped builder produces.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class HeatmapPositionDataDsl private constructor(
  private val builder: UnifiedAnalyticsEventsProtos.HeatmapPositionData.HeatmapPositionDataBuilder,
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: UnifiedAnalyticsEventsProtos.HeatmapPositionData.HeatmapPositionDataBuilder): HeatmapPositionDataDsl = HeatmapPositionDataDsl(builder)
  }

  @PublishedApi
  internal fun build(): UnifiedAnalyticsEventsProtos.HeatmapPositionData = builder.build()

  /**
   * Write-only: sets the message's id field.
   */
  public var position: UnifiedAnalyticsEventsProtos.HeatmapPosition
    /**
     * Hidden deprecation removes this getter from Kotlin callers, so any read of position fails to
     * compile rather than throwing at run time.
     */
    @Deprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Write-only property"
    )
    get() = throw UnsupportedOperationException("Getter is not implemented")
    set(value) {
      builder.setId(value)
    }
}
