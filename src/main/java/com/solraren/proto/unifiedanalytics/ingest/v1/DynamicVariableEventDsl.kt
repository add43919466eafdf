/*
 * Wraps a DynamicVariableEvent builder so the event's fields can be set before build turns them
 * into an immutable message. The nested value is passed in as an already built message, so it has
 * to be finished before it is set here.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class DynamicVariableEventDsl private constructor(
  private val builder: UnifiedAnalyticsEventsProtos.DynamicVariableEvent.DynamicVariableEventBuilder
) {
  /**
   * Returns an immutable instance of DynamicVariableEvent
   */
  public fun build(): UnifiedAnalyticsEventsProtos.DynamicVariableEvent = builder.build()

  @JvmName("setEventName")
  public fun setEventName(`value`: String) {
    builder.key = value
  }

  @JvmName("setValue")
  public fun setValue(`value`: UnifiedAnalyticsEventsProtos.DynamicVariableValue) {
    // This takes a completed DynamicVariableValue, such as one returned by
    // DynamicVariableValueDsl.build.
    builder.value = value
  }

  public companion object Factory {
    public fun create(builder: UnifiedAnalyticsEventsProtos.DynamicVariableEvent.DynamicVariableEventBuilder):
        DynamicVariableEventDsl = DynamicVariableEventDsl(builder)
  }
}
