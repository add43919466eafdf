/*
 * Wraps a DynamicVariableValue builder and offers one setter for a long and one for a string
 * before build produces the message. Both setters write onto the same builder.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class DynamicVariableValueDsl private constructor(
  private val builder: UnifiedAnalyticsEventsProtos.DynamicVariableValue.DynamicVariableValueBuilder
) {
  /**
   * Returns an immutable instance of DynamicVariableValue
   */
  public fun build(): UnifiedAnalyticsEventsProtos.DynamicVariableValue = builder.build()

  @JvmName("setLongValue")
  public fun setLongValue(`value`: Long) {
    // This stores the value in the builder's integer field, while setStringValue writes the
    // separate string field.
    builder.integer = value
  }

  @JvmName("setStringValue")
  public fun setStringValue(`value`: String) {
    builder.string = value
  }

  public companion object Factory {
    public fun create(builder: UnifiedAnalyticsEventsProtos.DynamicVariableValue.DynamicVariableValueBuilder):
        DynamicVariableValueDsl = DynamicVariableValueDsl(builder)
  }
}
