/*
 * Wraps a ScreenCustomVariable builder; index, name and value each read and write the builder
 * directly, and build returns the message from whatever was set.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class ScreenCustomVariableDsl private constructor(
  private val builder: UnifiedAnalyticsCommonProtos.ScreenCustomVariable.Builder,
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: UnifiedAnalyticsCommonProtos.ScreenCustomVariable.Builder): ScreenCustomVariableDsl =
        ScreenCustomVariableDsl(builder)
  }

  @PublishedApi
  internal fun build(): UnifiedAnalyticsCommonProtos.ScreenCustomVariable = builder.build()

  /**
   * <code>int32 index = 1;</code>
   */
  public var index: Int
    get() = builder.getIndex()
    set(value) {
      builder.setIndex(value)
    }

  /**
   * <code>string name = 2;</code>
   */
  public var name: String
    get() = builder.getName()
    set(value) {
      builder.setName(value)
    }

  /**
   * <code>.Value value = 3;</code>
   */
  public var value: UnifiedAnalyticsCommonProtos.Value
    get() = builder.getValue()
    set(value) {
      // Inside this setter, value names the parameter, not the property, so the assigned Value
      // goes to the builder instead of recursing into the setter.
      builder.setValue(value)
    }
}
